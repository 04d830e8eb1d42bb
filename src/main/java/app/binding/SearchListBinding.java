/*
 * Inflates the search layout and binds its views into fields whose names differ from their layout
 * ids. cancelView becomes listComponentTitle, clearTextView becomes listComponentBack, inputEdit
 * becomes listComponentSearchInput, inputLayout becomes listComponentSearchRow, mRecyclerView
 * becomes listComponentList and refreshLayout becomes listComponentPipeline. inflate looks up
 * seven ids in order and returns a binding only if all are present; otherwise it throws naming the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.duohuo.magapp.wjdaily.R;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView listComponentBack;

  @NonNull
  public final RecyclerView listComponentList;

  @NonNull
  public final SmartRefreshLayout listComponentPipeline;

  @NonNull
  public final EditText listComponentSearchInput;

  @NonNull
  public final RelativeLayout listComponentSearchRow;

  @NonNull
  public final TextView listComponentTitle;

  // The last image view is required by the layout but not kept
  public SearchListBinding(@NonNull LinearLayout rootView, @NonNull TextView listComponentTitle,
      @NonNull ImageView listComponentBack, @NonNull EditText listComponentSearchInput,
      @NonNull RelativeLayout listComponentSearchRow, @NonNull RecyclerView listComponentList,
      @NonNull SmartRefreshLayout listComponentPipeline, @NonNull ImageView listComponentTitleImage) {
    this.rootView = rootView;
    this.listComponentBack = listComponentBack;
    this.listComponentList = listComponentList;
    this.listComponentPipeline = listComponentPipeline;
    this.listComponentSearchInput = listComponentSearchInput;
    this.listComponentSearchRow = listComponentSearchRow;
    this.listComponentTitle = listComponentTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so the root's own layout_ attributes
    // are not turned into layout params. The caller adds the returned root wherever it is needed.
    View root = inflater.inflate(R.layout.activity_search_news, null, false);
    int id;
    // Each lookup sets id first, so the error below can name the view being sought when the block
    // was left.
    missingId:
    {
      id = R.id.cancelView;
      TextView listComponentTitle = ViewBindings.findChildViewById(root, R.id.cancelView);
      if (listComponentTitle == null) {
        break missingId;
      }

      id = R.id.clearTextView;
      ImageView listComponentBack = ViewBindings.findChildViewById(root, R.id.clearTextView);
      if (listComponentBack == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      EditText listComponentSearchInput = ViewBindings.findChildViewById(root, R.id.inputEdit);
      if (listComponentSearchInput == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      RelativeLayout listComponentSearchRow = ViewBindings.findChildViewById(root, R.id.inputLayout);
      if (listComponentSearchRow == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView listComponentList = ViewBindings.findChildViewById(root, R.id.mRecyclerView);
      if (listComponentList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout listComponentPipeline = ViewBindings.findChildViewById(root, R.id.refreshLayout);
      if (listComponentPipeline == null) {
        break missingId;
      }

      // searchView must exist or inflate throws, even though the constructor drops it. Removing it
      // from the layout breaks this screen.
      id = R.id.searchView;
      ImageView listComponentTitleImage = ViewBindings.findChildViewById(root, R.id.searchView);
      if (listComponentTitleImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. The arguments follow the
      // constructor's order, with the title first, not the field order.
      return new SearchListBinding((LinearLayout) root, listComponentTitle, listComponentBack,
          listComponentSearchInput, listComponentSearchRow, listComponentList,
          listComponentPipeline, listComponentTitleImage);
    }
    // For example, a layout lacking both inputEdit and mRecyclerView reports only inputEdit,
    // because checking stops at the first gap.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
