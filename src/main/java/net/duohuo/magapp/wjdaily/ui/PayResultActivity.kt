/*
 * Shows the receipt for a finished payment. The data is a PayResultInfo read from the "info"
 * extra. Each row pairs a fixed label with a value span coloured color_F04848. Missing amount,
 * balance and method fall back to defaults. The outlined close button simply finishes the screen.
 */
package net.duohuo.magapp.wjdaily.ui

import android.os.Bundle
import app.binding.PayResultBinding
import net.duohuo.magapp.wjdaily.PayResultInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.TextSpan
import net.duohuo.magapp.wjdaily.applySpans
import net.duohuo.magapp.wjdaily.buildTextSpan
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm

class PayResultActivity : BaseActivity<PayResultBinding>() {


    override fun getViewModels(): Array<BaseVm>? {
        return null
    }

    override fun createBinding(): PayResultBinding {
        return PayResultBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()
        binding.titleBar.name.text = "支付成功"
        // If either the info or its amount is null, this shows "￥0.0".
        binding.amountValueView.text = "￥${payResultInfo?.amount ?: "0.0"}"
        binding.amountView.applySpans(TextSpan("账户余额　　　").apply {
            appendSpan("￥${payResultInfo?.balance ?: "0.0"}".buildTextSpan {
                appendColor(this@PayResultActivity.getColorCompat(R.color.color_F04848))
            })
        })
        binding.payTimeView.applySpans(TextSpan("支付时间　　　").apply {
            appendSpan(payResultInfo?.time.toString().buildTextSpan {
                appendColor(this@PayResultActivity.getColorCompat(R.color.color_F04848))
            })
        })

        binding.payTypeView.applySpans(TextSpan("支付方式　　　").apply {
            // When no remark is given, the method row falls back to a fixed default label.
            appendSpan((payResultInfo?.remark ?: "食堂消费").buildTextSpan {
                appendColor(this@PayResultActivity.getColorCompat(R.color.color_F04848))
            })
        })

        binding.closeView.apply {
            // The close button gets a white fill, a 20dp corner radius and a 1dp stroke in
            // color_FF7518.
            setBackground(
                CommonUtil.createStrokedDrawable(
                    getColorCompat(R.color.white),
                    context.dpToPx(20).toFloat(),
                    context.dpToPx(1),
                    getColorCompat(R.color.color_FF7518),
                )
            )
            clickWithTrigger {
                finish()
            }
        }

    }

    /**
     * This is read once, on first use in onCreate. The safe cast yields null if the extra is
     * missing or not a PayResultInfo, and that null triggers the fallbacks above.
     */
    val payResultInfo: PayResultInfo? by lazy {
        intent.getSerializableExtra("info") as? PayResultInfo
    }


}
