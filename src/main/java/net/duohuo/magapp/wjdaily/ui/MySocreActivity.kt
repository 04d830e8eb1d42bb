/*
 * Shows a score page: a total taken from the launching intent, a seven-day sign-in strip, a sign
 * button and a one-tab pager of score details. createBinding builds the view binding by hand.
 * onCreate styles the header and links the tab bar and pager to each other. It then registers
 * three observers on the shared ShopOrScoreVm before asking it for the week's sign data. Week data
 * rebuilds the strip and arms the sign button, and a reported sign updates the totals and requests
 * the week again, which redraws the strip.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.binding.MinimalItemBinding
import app.binding.MySocreViewBinding
import app.binding.UserCardBinding
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.FragmentListPagerAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.custom.ShadowLayout
import net.duohuo.magapp.wjdaily.ui.fragment.ScoreDetailFragment
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.ShopOrScoreVm

class MySocreActivity : BaseActivity<ViewBinding>() {
    companion object {
        /**
         * Starting value of todayIndex. If the server's nowday matches none of the seven slots,
         * todayIndex stays 0 and the last-slot bonus test compares against 0 or -1.
         */
        const val defaultIndex = 0
    }

    /**
     * Pages shown by the pager, in tab order. The count also sets offscreenPageLimit, so every
     * page is kept alive.
     */
    private val fragmentList: MutableList<Fragment> by lazy {
        mutableListOf<Fragment>(
            ScoreDetailFragment(),
        )
    }

    /**
     * Scoped to this activity through ViewModelProvider. It is handed to the base class by
     * getViewModels, and every observer in onCreate reads from it.
     */
    val shopVm by lazy {
        ViewModelProvider(this).get(ShopOrScoreVm::class.java)
    }

    /**
     * Baseline total read once from the "score" extra, or "0" when the extra is absent. A later
     * sign adds its points to this value, not to the text currently shown.
     */
    val myScore: String by lazy {
        intent.getStringExtra("score") ?: "0"
    }

    /**
     * Safe only because createBinding always returns a MySocreViewBinding. A different binding
     * type here would throw ClassCastException on first access.
     */
    private val scoreBinding: MySocreViewBinding
        get() = binding as MySocreViewBinding

    override fun getViewModels(): Array<BaseVm>? {
            return arrayOf<BaseVm>(shopVm)
        }

    /**
     * Looks up each child of activity_my_score by id and stops with a NullPointerException naming
     * the missing resource. It does not return a partial binding. The title bar is wrapped as its
     * own UserCardBinding and passed in as one piece.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_my_score, null, false)
        val headerLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.dayLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dayLayout))
        val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.scoreDescView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.scoreDescView))
        val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.scoreView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.scoreView))
        val shadowLayout = ViewBindings.findChildViewById<ShadowLayout>(view, R.id.shadowLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.shadowLayout))
        val thirdText = ViewBindings.findChildViewById<TextView>(view, R.id.signDaysView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.signDaysView))
        val fourthText = ViewBindings.findChildViewById<TextView>(view, R.id.signTipView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.signTipView))
        val fifthText = ViewBindings.findChildViewById<TextView>(view, R.id.signView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.signView))
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabLayout))
        val titleBarView = ViewBindings.findChildViewById<View>(view, R.id.titleLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.titleLayout))
        val titleBar = UserCardBinding.bind(titleBarView)
        val pager = ViewBindings.findChildViewById<ViewPager>(view, R.id.viewPager)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager))
        val weekLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.weekDayLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.weekDayLayout))
        // The root cast assumes the layout's top view is a RelativeLayout. totalScore's layout
        // params are later cast to RelativeLayout.LayoutParams for the same reason.
        return MySocreViewBinding(view as RelativeLayout, headerLayout, firstText, secondText, shadowLayout,
            thirdText, fourthText, fifthText, tabLayout, titleBar, pager, weekLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLight(true)
        addStatusBarPadding(scoreBinding.titleBar.root as ViewGroup)
        scoreBinding.titleBar.title.text = "我的积分"
        scoreBinding.titleBar.name.text = "积分规则"
        scoreBinding.titleBar.name.paint.isFakeBoldText = false
        scoreBinding.titleBar.name.textSize = 13f
        scoreBinding.titleBar.name.setTextColor(Color.parseColor("#7fffffff"))
        // Opens the score rules page in WebActivity, passing the url and the button's own text as
        // the page title.
        scoreBinding.titleBar.name.clickWithTrigger {
            val pairs = arrayOf<Pair<String, Any?>>("url" to "https://app.example:9906/score/srule.html",
                "title" to scoreBinding.titleBar.name.text)
            val intent = Intent(this, WebActivity::class.java)
            putExtraPairs(intent, pairs)
            startActivity(intent)
        }
        scoreBinding.titleBar.avatar.setImageResource(R.drawable.robot_01)
        scoreBinding.titleBar.title.setTextColor(Color.WHITE)
        scoreBinding.totalScore.text = myScore
        // Left empty on purpose, because the scoreList observer fills today's gain only while this
        // text is still empty.
        scoreBinding.todayScore.text = ""
        // The tip stays blank until week data arrives.
        scoreBinding.signTip.text = ""
        scoreBinding.signButton.text = "点击签到"
        // Red vertical gradient with a 15dp corner radius, built in code rather than from a
        // drawable resource.
        scoreBinding.signButton.background = CommonUtil.createGradientDrawable(
            intArrayOf(parseColor("#FA7268"), parseColor("#FF382D")),
            GradientDrawable.Orientation.TOP_BOTTOM,
            DensityUtil.dpToPx(this, 15).toFloat()
        )

        scoreBinding.layout.background = CommonUtil.createRoundedDrawable(getColorCompat(this, R.color.white),
            DensityUtil.dpToPx(this, 10))
        // params is the view's own layout-params object, so changing topMargin before the first
        // layout pass takes effect without calling setLayoutParams again.
        var params = scoreBinding.totalScore.layoutParams as RelativeLayout.LayoutParams
        // The title bar has not been laid out yet, so it is measured here with UNSPECIFIED specs
        // to get a height. That height includes the status-bar padding added above.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        scoreBinding.titleBar.root.measure(widthMeasureSpec, heightMeasureSpec)

        // Pushes the total below the title bar plus a 25dp gap. For example, a 56dp-tall title bar
        // gives a margin of 81dp in pixels.
        params.topMargin = scoreBinding.titleBar.root.measuredHeight + DensityUtil.dpToPx(this, 25)

        scoreBinding.pager.adapter = FragmentListPagerAdapter(fragmentList, supportFragmentManager)
        scoreBinding.pager.offscreenPageLimit = fragmentList.size

        // The tab labels must line up with fragmentList by position, because the two listeners
        // below translate tab index to page index directly.
        listOf(
            "明细",
        ).forEach {
            scoreBinding.tabLayout.addTab(scoreBinding.tabLayout.newTab().setText(it))
        }
        // Tab taps move the pager to the selected tab's position.
        scoreBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                scoreBinding.pager.currentItem = scoreBinding.tabLayout.selectedTabPosition
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        scoreBinding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Swipes select the matching tab, which keeps the tab bar and pager in step in both
            // directions.
            override fun onPageSelected(position: Int) {
                scoreBinding.tabLayout.selectTab(scoreBinding.tabLayout.getTabAt(position), true)
            }

        })

        // Runs only while today's gain text is empty, so a value already set by addScoreChange is
        // not overwritten by a later list.
        shopVm.scoreList.observe(this) { scoreList ->
            if (scoreBinding.todayScore.text.isEmpty()) {
                val currentData = CommonUtil.formatCurrentTime("yyyy-MM-dd")
                // Sums every entry whose addday equals the device date in yyyy-MM-dd form. Entries
                // of 2 and 3 dated today show "+5". A total of 0 shows no plus sign, and a
                // negative total keeps its own minus sign.
                val totalScore = scoreList!!.filter { it.addday == currentData }.sumOf { it.score }
                scoreBinding.todayScore.text = "当前积分，今日" + (if (totalScore > 0) "+" else "") + totalScore
            }
        }
        // Receives the result of a sign request. A value of 0 re-enables the sign button, which
        // the click handler disabled.
        shopVm.addScoreChange.observe(this) {
            if (it == 0) {
                scoreBinding.signButton.isEnabled = true
            } else {
                // With myScore "120" and a gain of 3, this shows 123 and "+3". Asking for the week
                // again redraws the strip with today marked as signed.
                val newTotal = myScore.toInt() + it!!
                scoreBinding.totalScore.text = newTotal.toString()
                scoreBinding.todayScore.text = "当前积分，今日" + (if (it > 0) "+" else "") + it
                shopVm.getWeekSigns()
            }
        }
        // Rebuilds the whole strip each time week data arrives. Views from an earlier delivery are
        // cleared first, so repeated deliveries do not stack slots.
        shopVm.weekSignData.observe(this) { data ->
            val weekSignData = data!!
            var todayIndex = defaultIndex
            var hasToday = false
            scoreBinding.weekContainer.removeAllViews()
            scoreBinding.signTip.text = "连续签到可获得额外积分"
            val simpleDateFormat = SimpleDateFormat("MM.dd")
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // Nothing is drawn when mon is null or empty. In that case the button and signed view
            // keep their layout defaults and no click handler is set.
            weekSignData.weekday.mon?.let { mon ->
                if (mon.isNotEmpty()) {
                    val calendar = Calendar.getInstance()
                    // The calendar starts at the week's Monday and moves one day per pass,
                    // giving seven slots numbered 1 to 7 by i.
                    calendar.timeInMillis = CommonUtil.parseDate(weekSignData.weekday.mon, "yyyy-MM-dd").time
                    val currentDay = CommonUtil.formatCurrentTime("yyyy-MM-dd")
                    // This matches against the device's current date, while today's slot in the loop
                    // is found from the server's nowday. todaySign is the signlist entry dated today
                    // by the device clock, or null.
                    val todaySign = weekSignData.signlist.find {
                        it.addday == currentDay
                    }
                    // Whether the day before today was signed; read when the sign button is clicked
                    var yesterdaySign = false
                    for (i in 1..7) {
                        val dateString = simpleDateFormat.format(calendar.time)
                        val currentSign = sdf.format(calendar.time)
                        val signDay = weekSignData.signlist.find {
                            it.addday == currentSign
                        }
                        var isToday = false
                        if (currentSign == weekSignData.nowday) {
                            if (signDay == null) {
                                scoreBinding.signedView.visibility = View.GONE
                                scoreBinding.signButton.visibility = View.VISIBLE
                                // Disables the button until addScoreChange reports back. The type
                                // is "lastsign" when the previous day was signed and "sign"
                                // otherwise. The second value is 3 when signlist already has 6
                                // entries and 1 otherwise.
                                scoreBinding.signButton.clickWithTrigger {
                                    it.isEnabled = false
                                    shopVm.addSignScore(if (!yesterdaySign) "sign" else "lastsign",
                                        if (weekSignData.signlist.size == 6) 3 else 1)
                                }
                            } else {
                                scoreBinding.signedView.visibility = View.VISIBLE
                                scoreBinding.signButton.visibility = View.GONE
                            }
                            isToday = true
                            hasToday = true
                            todayIndex = i
                        }
                        if (!hasToday) {
                            yesterdaySign = signDay != null
                        }
                        // Each slot is inflated from item_score_weekday and bound by hand. A
                        // missing child id throws, just as in createBinding.
                        val itemView = layoutInflater.inflate(R.layout.item_score_weekday, null, false)
                        val container = ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.bgLayout)
                            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.bgLayout))
                        val dateText = ViewBindings.findChildViewById<TextView>(itemView, R.id.dayView)
                            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.dayView))
                        val image = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iconView)
                            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.iconView))
                        val scoreText = ViewBindings.findChildViewById<TextView>(itemView, R.id.scoreView)
                            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.scoreView))
                        val minimalItemBinding =
                            MinimalItemBinding(itemView as LinearLayout, container, dateText, image, scoreText)

                        // Zero width with weight 1 makes the seven slots share the row equally.
                        // Each slot keeps a 3dp gap at its end.
                        val itemParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                        itemParams.weight = 1f
                        itemParams.marginEnd = DensityUtil.dpToPx(this, 3)
                        minimalItemBinding.root.layoutParams = itemParams

                        // A signed day shows "+1" with a white check on an orange gradient. The
                        // last slot shows "+3" instead when signlist holds all seven days.
                        if (signDay != null) {
                            when {
                                else -> minimalItemBinding.scoreText.text = "+1"
                            }
                            if (i == 7) {
                                when {
                                    weekSignData.signlist.size == 7 -> minimalItemBinding.scoreText.text = "+3"
                                }
                            }
                            minimalItemBinding.image.setImageResource(R.drawable.base_circle_check_white)
                            minimalItemBinding.scoreText.setTextColor(Color.WHITE)
                            minimalItemBinding.container.background = CommonUtil.createGradientDrawable(
                                intArrayOf(parseColor("#FFBA4A"),
                                    parseColor("#FF6400")),
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                DensityUtil.dpToPx(this, 8).toFloat()
                            )
                        } else {
                            // Unsigned days from today onward are still reachable. They show the
                            // points on offer in orange, and today gets a tinted fill inside the
                            // same orange outline.
                            if (hasToday) {
                                when {
                                    else -> minimalItemBinding.scoreText.text = "+1"
                                }
                                if (i == 7) {
                                    // The last slot shows +3 only when every day up to today is
                                    // signed. If today is unsigned (todaySign is null), signlist
                                    // must hold todayIndex - 1 entries; if signed, todayIndex
                                    // entries. For example, with today at position 4 and unsigned,
                                    // 3 entries give +3.
                                    if ((todaySign == null && weekSignData.signlist.size == todayIndex - 1) || (todaySign != null && weekSignData.signlist.size == todayIndex)) {
                                        minimalItemBinding.scoreText.text = "+3"
                                    }
                                }
                                minimalItemBinding.scoreText.setTextColor(getColorCompat(this, R.color.orange))
                                if (isToday) {
                                    minimalItemBinding.container.background =
                                        CommonUtil.createStrokedDrawable(parseColor("#1FFC9423"),
                                            DensityUtil.dpToPx(this, 8).toFloat(),
                                            1,
                                            parseColor("#FC9423"))
                                } else {
                                    minimalItemBinding.container.background =
                                        CommonUtil.createStrokedDrawable(Color.TRANSPARENT,
                                            DensityUtil.dpToPx(this,
                                                8).toFloat(),
                                            1,
                                            parseColor("#FC9423"))
                                }
                                minimalItemBinding.image.setImageResource(R.drawable.base_circle_check_orange)
                            } else {
                                // Unsigned days before today are missed. They show "+0" in grey.
                                minimalItemBinding.scoreText.text = "+0"
                                minimalItemBinding.scoreText.setTextColor(getColorCompat(this, R.color.color_55))
                                minimalItemBinding.container.background = CommonUtil.createRoundedDrawable(
                                    parseColor("#269DA4AE"),
                                    DensityUtil.dpToPx(this, 8)
                                )
                                minimalItemBinding.image.setImageResource(R.drawable.base_circle_check_gary)
                            }
                        }
                        // Today's slot replaces its MM.dd date with a fixed label in orange. Every
                        // other slot shows its date as formatted from the calendar.
                        if (isToday) {
                            minimalItemBinding.textview.text = "今天"
                            minimalItemBinding.textview.setTextColor(getColorCompat(this, R.color.orange))
                        } else {
                            minimalItemBinding.textview.text = dateString
                        }

                        scoreBinding.weekContainer.addView(minimalItemBinding.root)
                        // Moves to the next day. Calendar rolls over month and year ends, so a
                        // week from Mon 29 Dec gives dates up to 01.04.
                        calendar.add(Calendar.DATE, 1)
                    }
                }
            }
        }
        // Issued after all three observers are registered, so the first week data has a listener
        // to draw the strip.
        shopVm.getWeekSigns()
    }
}
