/*
 * Binds goods into cards for a RecyclerView, spacing and sizing them for two per row.
 * getItemViewType returns 0 for every position and getItemCount equals goods.size, so each row
 * becomes a GoodsViewHolder indexed straight into goods. Each card gets a white rounded
 * background, its name, a price with a smaller currency sign and a struck-through old price. It
 * also gets an image whose height follows the screen width and a click that opens the shop page in
 * WebActivity.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Intent
import android.graphics.Paint
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GoodsItemBinding
import app.binding.LayoutLifeHeaderBinding
import com.bumptech.glide.Glide
import net.duohuo.magapp.wjdaily.GoodInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.applySpans
import net.duohuo.magapp.wjdaily.buildTextSpan
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.spToPx
import net.duohuo.magapp.wjdaily.ui.WebActivity
import net.duohuo.magapp.wjdaily.ui.custom.RoundedCornersTransformation
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.widthPercent

class LifeAdapter(val goods: MutableList<GoodInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val bannerViewType = 1

    private val bannerAdapter by lazy { ViewListPagerAdapter(ArrayList()) }

    override fun getItemViewType(position: Int) = 0

    /**
     * The 0 added here and the 0 subtracted in onBindViewHolder are the offset between adapter
     * positions and goods indices; the two must stay equal.
     */
    override fun getItemCount() = 0 + goods.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is skipped if the item view has no context.
        val context = holder.itemView.context ?: return
        val radius = context.dpToPx(10).toFloat()
        // The goods entry is read before the holder type is checked, so every position must have a
        // matching goods entry.
        val models = goods[position - 0]
        when (holder) {
            is GoodsViewHolder -> {
                holder.binding.root.layoutParams = (holder.binding.root.layoutParams as RecyclerView.LayoutParams).apply {
                    // Odd positions get a 10dp end margin and even ones a 10dp start margin. For
                    // example, positions 0 and 1 leave 10dp at the left and right outer edges.
                    if (position % 2 != 0) {
                        marginEnd = context.dpToPx(10);marginStart = context.dpToPx(0)
                    } else {
                        marginEnd = context.dpToPx(0);marginStart = context.dpToPx(10)
                    }

                }
                holder.binding.contentLayout.background = CommonUtil.createRoundedDrawable(context.getColorCompat(R.color.bg_color_white),radius)
                holder.binding.nameView.text = models.goodname
                // The "¥" is drawn at an absolute 10sp and the amount follows at the view's own
                // size. A null amount shows only the sign.
                holder.binding.priceView.applySpans(
                    "¥".buildTextSpan {
                        styleGroups[0].add(AbsoluteSizeSpan(context.spToPx(10), false))
                    }.apply { appendText(models.amount.orEmpty()) }
                )
                // A null old price shows just "¥".
                holder.binding.oldPriceView.text = "¥" + (models.oldamount ?: "")
                // Assigning flags keeps only strike-through and clears any other flags set on this
                // paint.
                holder.binding.oldPriceView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                // The height is widthPercent(1f) minus 40dp, halved. For example, 1080px minus
                // 120px gives 480px.
                holder.binding.picView.layoutParams.height =
                    (context.widthPercent(1f) - context.dpToPx(40)) / 2


                // A missing picture falls back to the logo_banner drawable.
                Glide.with(context).load(models.pic ?: R.drawable.logo_banner)
                    .transform(RoundedCornersTransformation(context, radius).apply {
                        leftTop = true
                        rightTop = true
                        leftBottom = false
                        rightBottom = false
                    })
                    .into(holder.binding.picView)

                // Every card opens the same shop list page whatever the item, with share passed as
                // false.
                holder.binding.root.clickWithTrigger {
                    val pairs = arrayOf<Pair<String, Any?>>("url" to "https://app.newsportal.example:9907/shop/goodslist",
                        "title" to "今日商城",
                        "share" to false)
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtraPairs(pairs)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Type 0 inflates a goods card; any other type inflates the life header layout into a
     * BannerViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> GoodsViewHolder(
            GoodsItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.goods_item, parent, false)
            )
        )
        else -> BannerViewHolder(
            LayoutLifeHeaderBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_life_header, parent, false)
            )
        )
    }

    class GoodsViewHolder(val binding: GoodsItemBinding) : RecyclerView.ViewHolder(binding.root)

    class BannerViewHolder(val binding: LayoutLifeHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
