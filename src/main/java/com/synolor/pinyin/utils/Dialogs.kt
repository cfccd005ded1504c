/*
 * Builds and shows the app's popup dialogs through LDialog. Each factory inflates a layout, sets
 * its width, mask and gravity, fills its views and wires button clicks to the caller's
 * CommonListener. Views come from nullable findViewById lookups, so every update uses safe calls
 * and a view missing from a layout is skipped silently. Only the answer dialog keeps mutable
 * state: a countdown shared between a Timer thread and the UI thread that gates its next button.
 * The picker dialogs read their wheel values only when the confirm button is pressed, and
 * timeDialog derives its year range from today's date.
 */
package com.synolor.pinyin.utils

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.liys.dialoglib.LDialog
import com.synolor.pinyin.R
import com.synolor.pinyin.entity.inter.SimpleWatcher
import com.synolor.pinyin.utils.picker.WheelAreaPicker
import com.synolor.pinyin.utils.picker.WheelDatePicker
import com.synolor.pinyin.utils.picker.WheelTimePicker
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.JvmStatic

class Dialogs {

    /**
     * Selects the head image in answerDialog and whether that dialog shows the ad container or
     * view4.
     */
    enum class DialogType {
        answer_right,
        answer_wrong
    }

    companion object {

        /**
         * Shows the answer result dialog and returns it already shown. The text_3 tap calls
         * onLeft(dialog) at any time. The text_4 tap calls onRight(dialog) only after the
         * countdown that starts at time seconds has run out, and at that point text_4 shows
         * content_5.
         */
        @JvmStatic
        fun answerDialog(
            context: Context?,
            listener: CommonListener,
            type: DialogType,
            content_1: String?,
            content_2: String?,
            content_3: String?,
            title: String?,
            answer: String?,
            time: Int,
            content_5: String?,
            closeAD: Boolean?
        ): LDialog {
            // context!! throws if a null context is passed; the -100 y offset lifts the dialog
            // above the screen centre.
            val dialog = LDialog.newInstance(context!!, R.layout.dialog_ans_1)
                .setWidthRatio(0.8)
                .setMaskValue(0.3f)
                .setGravity(Gravity.CENTER, 0, -100)

            // With both outside taps and back press disabled, closing is left to whoever holds the
            // dialog, which is handed to both listener calls and returned.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)

            val bg = dialog.findViewById<ConstraintLayout>(R.id.bg)
            val head = dialog.findViewById<ImageView>(R.id.head)
            val textContent1 = dialog.findViewById<TextView>(R.id.text_1)
            val textContent2 = dialog.findViewById<TextView>(R.id.text_2)
            val textContent3 = dialog.findViewById<TextView>(R.id.text_3)
            val textContent4 = dialog.findViewById<TextView>(R.id.text_4)
            val textTitle = dialog.findViewById<TextView>(R.id.text_5)
            val textAnswer = dialog.findViewById<TextView>(R.id.text_6)

            // 广告父布局
            val adLayout = dialog.findViewById<FrameLayout>(R.id.view3)
            val view4 = dialog.findViewById<ConstraintLayout>(R.id.view4)

            // 是否显示广告，显示广告则不显示 view4
            if(type == DialogType.answer_right) {
                adLayout?.visibility = View.VISIBLE
                view4?.visibility = View.GONE
            } else {
                adLayout?.visibility = View.GONE
                view4?.visibility = View.VISIBLE
                // Title and answer are set only for a wrong answer; on a right answer these views
                // keep whatever the layout gives them.
                textTitle?.text = title
                // Wraps the answer in full-width parentheses, so "A" shows as "（A）"; a null answer
                // is rendered by the template as "（null）".
                textAnswer?.text = "（${answer}）"
            }
            // 如果关闭了广告则隐藏广告和 text_3
            if(closeAD == true) {
                // Runs after the type branch, so closeAD hides the ad even for a right answer; a
                // null closeAD counts as false.
                adLayout?.visibility = View.GONE
                textContent3?.visibility = View.GONE
            }

            // Maps the result type to its head image.
            val resource = when(type) {
                DialogType.answer_right -> R.mipmap.ic_head_1
                DialogType.answer_wrong -> R.mipmap.ic_head_11
                else -> R.mipmap.ic_head_1
            }

            head?.setImageResource(resource)
            textContent1?.text = content_1
            textContent2?.text = content_2
            textContent3?.text = content_3
            // Shows the full countdown before the first tick, so time = 5 shows "5s".
            textContent4?.text = "${time}s"

            // Both vars are captured by the closures below: the Timer thread writes them and the
            // text_4 click handler on the UI thread reads ableNext.
            var ableNext = false
            var timeToClose = time

            // The text_3 handler ignores the countdown and passes the dialog so the listener can
            // act on it.
            dialog.setOnClickListener({ _, _ ->
                listener.onLeft(dialog)
            }, R.id.text_3)
                .setOnClickListener({ _, _ ->
                    if(ableNext) { // 可以直接点下一题
                        // Taps on text_4 before the countdown ends do nothing.
                        listener.onRight(dialog)
                    }
                }, R.id.text_4)
                .show()

            val timer = Timer()

            // The first tick comes after 1000 ms, then one every 1000 ms. With time = 3, tick one
            // shows "2s", tick two shows "1s" and tick three finds timeToClose = 1, enables next
            // and shows content_5, about 3 s in. A time of 1 or less enables next on the first
            // tick.
            timer.schedule(object: TimerTask() {
                override fun run() {
                    // An exception escaping run would end the Timer thread, so each tick's failure
                    // is caught here.
                    try {
                        if(timeToClose > 1) {
                            timeToClose--
                            ThreadUtils.runOnUiThread {
                                // The TimerTask runs on the Timer's background thread, so view
                                // changes are posted to the main thread.
                                textContent4?.text = "${timeToClose}s"
                            }
                        } else {
                            ableNext = true
                            ThreadUtils.runOnUiThread {
                                textContent4?.text = content_5
                            }
                            // Cancelling stops further ticks after next is enabled, so content_5
                            // is not overwritten.
                            timer.cancel()
                        }
                    } catch (e: Exception) {
                    }
                }
            }, 1000, 1000)
            return dialog
        }


        /**
         * Shows a non-cancelable reward message with no click handlers set here; the dialog is
         * returned so the caller can dismiss it.
         */
        @JvmStatic
        fun rewardDialog(context: Context?, bonus: Double?): LDialog {
            val dialog = LDialog.newInstance(context!!, R.layout.dialog_ans_reward)
                .setWidthRatio(0.6)
                .setMaskValue(0.3f)
                .setGravity(Gravity.CENTER)

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)

            val reward_text_1 = dialog.findViewById<TextView>(R.id.reward_text_1)
            val reward_text_2 = dialog.findViewById<TextView>(R.id.reward_text_2)

            reward_text_1?.visibility = View.VISIBLE
            // 是否显示看视频的翻倍奖励
            if(bonus != 0.0) {
                reward_text_1?.text = "看视频辛苦啦"
                // toInt truncates, so a bonus of 2.5 shows as x 2.
                reward_text_2?.text = "获得翻倍奖励 x ${bonus?.toInt()}"
                reward_text_2?.visibility = View.VISIBLE
            } else {
                reward_text_1?.text = "已复活"
                reward_text_2?.visibility = View.GONE
            }

            dialog.show()
            return dialog
        }


        // desc : 两个按钮的公共弹窗，根据是否有 title 确定其需要什么样的布局style，dialog_two_common or dialog_two_common_title
        @JvmStatic
        fun twoDialog(context: Context?, listener: CommonListener, title: String?, content: String?, left: String?, right: String?) {
            // Assigned in both branches, so the calls below reach d through a smart cast to
            // non-null.
            var d: LDialog? = null
            // 有无标题两种样式
            if(title == null) {
                d = LDialog.newInstance(context!!, R.layout.dialog_two_common)
                    .setWidthRatio(0.8)
                    .setMaskValue(0.3f)
                    .setGravity(Gravity.CENTER)
            } else {
                d = LDialog.newInstance(context!!, R.layout.dialog_two_common_title)
                    .setWidthRatio(0.8)
                    .setMaskValue(0.3f)
                    .setGravity(Gravity.CENTER)
            }
            // An outside tap closes this dialog without calling either listener method.
            d.setCanceledOnTouchOutside(true)

            val tvContent = d.findViewById<TextView>(R.id.text_content)
            val tvLeft = d.findViewById<TextView>(R.id.text_left)
            val tvRight = d.findViewById<TextView>(R.id.text_right)
            if(title != null) {
                val tvTitle = d.findViewById<TextView>(R.id.text_title)
                tvTitle?.text = title
            }
            tvContent?.text = content
            tvRight?.text = right
            // left 为空时不显示
            if(StringUtils.isEmpty(left)) {
                tvLeft?.visibility = View.GONE
            } else {
                tvLeft?.visibility = View.VISIBLE
            }
            // StringUtils.isEmpty treats both null and "" as empty. Text is set only for a
            // non-null left, so "" hides the button and leaves the layout text.
            if(tvLeft != null && left != null) {
                tvLeft.text = left
            }
            // Each button dismisses first and then calls the listener method with no arguments.
            d.setOnClickListener({ _, dialog ->
                dialog?.dismiss()
                listener.onLeft()
            }, R.id.text_left)
                .setOnClickListener({ _, dialog ->
                    dialog?.dismiss()
                    listener.onRight()
                }, R.id.text_right)
                .show()
        }


        // desc : 两个按钮的公共弹窗，根据是否有 title 确定其需要什么样的布局style，dialog_two_common or dialog_two_common_title
        @JvmStatic
        fun twoDialogOfSpan(context: Context?, listener: CommonListener, title: String?, content: SpannableString?, left: String?, right: String?) {
            // Same layout choice as twoDialog, but the content is spannable and the dialog cannot
            // be closed from outside or by back press.
            var d: LDialog? = null
            // 有无标题两种样式
            if(title == null) {
                d = LDialog.newInstance(context!!, R.layout.dialog_two_common)
                    .setWidthRatio(0.8)
                    .setMaskValue(0.3f)
                    .setGravity(Gravity.CENTER)
            } else {
                d = LDialog.newInstance(context!!, R.layout.dialog_two_common_title)
                    .setWidthRatio(0.8)
                    .setMaskValue(0.3f)
                    .setGravity(Gravity.CENTER)
            }
            d.setCanceledOnTouchOutside(false)
            d.setCancelable(false)

            val tvContent = d.findViewById<TextView>(R.id.text_content)
            val tvLeft = d.findViewById<TextView>(R.id.text_left)
            val tvRight = d.findViewById<TextView>(R.id.text_right)
            if(title != null) {
                val tvTitle = d.findViewById<TextView>(R.id.text_title)
                tvTitle?.text = title
            }

            // 让内容中的链接可点击，且点击时不显示高亮
            tvContent?.setMovementMethod(LinkMovementMethod.getInstance())
            tvContent?.highlightColor = Color.TRANSPARENT
            // The movement method is set so that clickable spans in the content receive taps.
            tvContent?.text = content

            // Unlike twoDialog, an empty left label does not hide the button here.
            tvLeft?.text = left
            tvRight?.text = right

            d.setOnClickListener({ _, dialog ->
                dialog?.dismiss()
                listener.onLeft()
            }, R.id.text_left)
                .setOnClickListener({ _, dialog ->
                    dialog?.dismiss()
                    listener.onRight()
                }, R.id.text_right)
                .show()
        }


        /**
         * Bottom sheet for entering a link. It takes a non-null context, so it has no !! check.
         */
        @JvmStatic
        fun linkDialog(context: Context, listener: CommonListener) {
            val dialog = LDialog.newInstance(context, R.layout.dialog_link)
                .setWidthRatio(1.0)
                .setMaskValue(0.3f)
                .setGravity(Gravity.BOTTOM)

            val ivClose = dialog.findViewById<ImageView>(R.id.iv_close)
            val edit1 = dialog.findViewById<EditText>(R.id.edit_1)
            val commit = dialog.findViewById<TextView>(R.id.text_commit)
            edit1?.addTextChangedListener(SimpleWatcher {
                // 有字符串则显示叉号和添加链接按钮
                val isShowClose = it.isNotEmpty()
                // INVISIBLE keeps the close icon's space, so the field does not shift as text
                // appears or clears.
                ivClose?.visibility = if (isShowClose) View.VISIBLE else View.INVISIBLE
                commit?.text = if (isShowClose) "添加" else "取消"
            })
            dialog.setCanceledOnTouchOutside(true)
            // Clearing the text fires the watcher, which hides the close icon and resets the
            // commit label.
            dialog.setOnClickListener({ _, _ ->
                edit1?.setText("")
            }, R.id.iv_close).setOnClickListener({ _, _ ->
                dialog.dismiss()
                // Commit always dismisses, but calls onRight with the text only when there is
                // some, so the cancel-labelled state just closes.
                if(ObjectUtils.isNotEmpty(edit1?.text)) {
                    listener.onRight(edit1?.text.toString())
                }
            }, R.id.text_commit).show()
        }


        /**
         * Bottom time picker whose first wheel is filled from list_1; the dialog is returned and
         * also passed to onRight.
         */
        @JvmStatic
        fun hourDialog(context: Context?, listener: CommonListener, list_1 : MutableList<String>): LDialog {
            val dialog = LDialog.newInstance(context!!, R.layout.dialog_time)
                .setWidthRatio(1.0)
                .setMaskValue(0.3f)
                .setGravity(Gravity.BOTTOM)
            dialog.setCanceledOnTouchOutside(true)
            // picker 的初始化
            val picker = dialog.findViewById<WheelTimePicker>(R.id.date_picker)
            picker?.setWheel1Data(list_1)

            // The lambda's dialog parameter shadows the outer val; cancel dismisses before calling
            // onLeft.
            dialog.setOnClickListener({ _, dialog ->
                dialog?.dismiss()
                listener.onLeft()
            }, R.id.text_left)
                .setOnClickListener({ _, _ ->
                    val pos1 = picker?.wheel1!!
                    val pos2 = picker?.wheel2!!
                    listener.onRight(dialog, pos1, pos2)
                }, R.id.text_right)
                .show()
            return dialog
        }

        /**
         * Area picker where cancel only dismisses, with no listener call.
         */
        @JvmStatic
        fun areaDialog(context: Context?, listener: CommonListener) {
            val dialog = LDialog.newInstance(context!!, R.layout.dialog_area)
                .setWidthRatio(1.0)
                .setMaskValue(0.3f)
                .setGravity(Gravity.BOTTOM)
            dialog.setCanceledOnTouchOutside(true)

            val picker = dialog.findViewById<WheelAreaPicker>(R.id.date_picker)
            dialog.setOnClickListener({ _, dialog ->
                dialog?.dismiss()
            }, R.id.text_left)
                .setOnClickListener({ _, dialog ->
                    dialog?.dismiss()
                    // Joins province and city with one space; a missing picker makes both parts
                    // the string "null".
                    val area = picker?.province + " " + picker?.city
                    listener.onRight(area)
                }, R.id.text_right)
                .show()
        }


        /**
         * Bottom date picker spanning startYear years back to endYear years ahead of the current
         * year, preselected to today.
         */
        @JvmStatic
        fun timeDialog(context: Context?, listener: CommonListener, left: String?, right: String?, startYear: Int, endYear: Int) {
            val dialog = LDialog.newInstance(context!!, R.layout.dialog_time_select)
                .setWidthRatio(1.0)
                .setMaskValue(0.3f)
                .setGravity(Gravity.BOTTOM)
            dialog.setCanceledOnTouchOutside(true)
            // picker 的初始化
            val picker = dialog.findViewById<WheelDatePicker>(R.id.date_picker)
            // picker!! throws if the layout lacks date_picker; the theme colours come from the
            // com.basis resources.
            picker!!.indicatorColor = context.getColor(com.basis.R.color.theme)
            picker.itemTextColor = context.getColor(com.basis.R.color.text_b5)
            picker.selectedItemTextColor = context.getColor(com.basis.R.color.text_5)

            val textLeft = dialog.findViewById<TextView>(R.id.text_left)
            val textRight = dialog.findViewById<TextView>(R.id.text_right)
            // A null label keeps the text from the layout.
            if (left != null) {
                textLeft?.text = left
            }
            if (right != null) {
                textRight?.text = right
            }

            val today = TimeUtils.getNowDate()
            // The deprecated Date getters return the year minus 1900 and a zero-based month, so
            // month index 0 becomes 1; date is already the day of the month.
            val systemYear = today.year + 1900
            val systemMonth = today.month + 1
            val systemDay = today.date

            val pickYearStart = systemYear - startYear //picker 开始年
            val pickYearEnd = systemYear + endYear // picker 结束年

            // When startYear is not less than the current year, the difference is zero or negative
            // and the range starts at the current year instead.
            picker.yearStart = if (pickYearStart > 0) pickYearStart else systemYear
            picker.yearEnd = pickYearEnd // 选择的滚动范围
            picker.year = systemYear // 当前年份
            picker.setSelectedYear(systemYear)
            picker.setSelectedMonth(systemMonth) // 选中月份
            picker.setSelectedDay(systemDay)// 选中天
            // Selection changes are not tracked; the chosen date is read only on confirm.
            picker.setOnDateSelectedListener { _, _ ->

            }

            dialog.setOnClickListener({ _, dialog ->
                dialog?.dismiss()
                listener.onLeft()
            }, R.id.text_left)
                .setOnClickListener({ _, dialog ->
                    dialog?.dismiss()
                    // Read at click time, so the date is whatever the wheels show when confirm is
                    // pressed.
                    val date = picker.currentDate
                    listener.onRight(date)
                }, R.id.text_right)
                .show()
        }

        /**
         * Callback contract that receives a start and an end Date.
         */
        interface TimeSelectListener {
            fun onSelect(start:Date, end: Date)
        }

        /**
         * Callback contract that receives a selected string together with its position.
         */
        interface SelectListener {
            fun onSelect(str: String, position: Int)
        }
    }
}
