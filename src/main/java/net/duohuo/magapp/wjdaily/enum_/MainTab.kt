package net.duohuo.magapp.wjdaily.enum_

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.ui.fragment.DongTaiHuWebFragment
import net.duohuo.magapp.wjdaily.ui.fragment.IndexFragment
import net.duohuo.magapp.wjdaily.ui.fragment.LifeWebFragment
import net.duohuo.magapp.wjdaily.ui.fragment.PaiKeFragment
import net.duohuo.magapp.wjdaily.ui.fragment.PersonalFragment
import net.duohuo.magapp.wjdaily.ui.fragment.RongSendFragment
import net.duohuo.magapp.wjdaily.ui.fragment.ServiceFragment

/**
 * Main-screen tab entries, each with a title and icon. Each also has mutable slots for a fragment,
 * container view and unread view, which start null here and are set at runtime. Enum entries are
 * single shared instances, so these slots are shared wherever MainTab is used and outlive any one
 * screen. initFragment creates a tab's fragment on first call and keeps that instance after.
 */
enum class MainTab(
    val title: String,
    val resId: Int,
    var fragment: Fragment?,
    var view: ViewGroup? = null,
    var unReadView: View? = null,
) {
    GOVCLOUD("云服务", R.drawable.btn_yunfuwu, null),
    RONGSEND("融媒体", R.drawable.btn_ronhemeiti, null),
    /**
     * INDEX has an empty title.
     */
    INDEX("", R.drawable.btn_zhengshu, null),
    PAIKE("吴江圈", R.drawable.btn_wjq, null),
    /**
     * LIFE and DONGTAIHU reuse the PAIKE icon.
     */
    LIFE("惠生活",R.drawable.btn_wjq, null),
    DONGTAIHU("东太湖论坛",R.drawable.btn_wjq, null),
    PERSONAL("我的", R.drawable.btn_me, null);

    /**
     * Each entry has its own branch. A new entry needs a branch here to get a fragment.
     */
    fun initFragment() {
        when (this) {
            GOVCLOUD -> {
                // The null check keeps an existing fragment, so repeat calls leave the same
                // instance in place.
                if (fragment == null)
                    fragment = ServiceFragment()
            }
            RONGSEND -> {
                if (fragment == null)
                    fragment = RongSendFragment()
            }
            INDEX -> {
                if (fragment == null)
                    fragment = IndexFragment()
            }
            PERSONAL -> {
                if (fragment == null)
                    fragment = PersonalFragment()
            }
            PAIKE -> {
                if (fragment == null)
                    fragment = PaiKeFragment()
            }
            LIFE -> {
                if (fragment == null)
                    fragment = LifeWebFragment()
            }
            DONGTAIHU -> {
                if (fragment == null)
                    fragment = DongTaiHuWebFragment()
            }
        }
    }
}
