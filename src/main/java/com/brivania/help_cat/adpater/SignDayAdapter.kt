/*
 * Draws one sign-in step per SignDataIndexeBeen: a day label, a round mark coloured by signed
 * state, an optional gift box, a line to the next step, and a 补签 overlay. Because views are
 * recycled, each bind first resets visibility, colours and listeners and then applies the item's
 * state. Taps are forwarded only to the callback stored by registerSignAndGetGiftBox.
 */
package com.brivania.help_cat.adpater

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.sign.SignDataIndexeBeen

class  SignDayAdapter(layoutResId: Int = R.layout.layout_step_view)
    : BaseQuickAdapter<SignDataIndexeBeen, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, b: SignDataIndexeBeen?) {
            val tvDay = helper.getView<TextView>(R.id.tvDay)
            val ivStepMark = helper.getView<ImageView>(R.id.ivStepMark)
            val ivStepGiftBox = helper.getView<ImageView>(R.id.ivStepGiftBox)
            val ivSignature = helper.getView<ImageView>(R.id.ivSignature)
            val llStepLine = helper.getView<View>(R.id.llStepLine)
            val gvSign = helper.getView<FrameLayout>(R.id.gvSign)
            val needSigned = b!!.needSigned
            val adapterPosition = helper.adapterPosition
            // A null index is shown as 0, so an index of 3 becomes "3天".
            helper.setText(R.id.tvDay,b.index.let {
                return@let  (it ?: 0).toString()+ "天"
            })
            val hasSigned = b.hasSigned ?: false
            // Hides the gift box, clears its listener and shows the mark, so a recycled view never
            // keeps a previous day's gift.
            ivStepGiftBox?.visibility=View.GONE
            ivStepMark?.visibility= View.VISIBLE
            ivStepGiftBox?.setOnClickListener(null)
            if(hasSigned){
                //已签
                llStepLine?.setBackgroundColor(mContext.resources.getColor(R.color.text_basic_red))
                ivStepMark?.setImageResource(R.drawable.shape_text_round)
            }else{
                //未签
                llStepLine?.setBackgroundColor(mContext.resources.getColor(R.color.text_basic_gray))
                ivStepMark?.setImageResource(R.drawable.shape_text_round_gray)
            }
            //有礼包
            val hasGift = b.hasGift ?: false
            // On gift days the box takes the mark's place. Tapping it calls the callback with
            // (true, false, index as text, isCurrentDay).
            if(hasGift){
                ivStepGiftBox?.visibility=View.VISIBLE
                ivStepMark?.visibility= View.GONE
                ivStepGiftBox?.setImageResource(R.drawable.icon_sign_gift_box)
                ivStepGiftBox?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        //true-点击礼包
                        signAndGetGiftBox?.invoke(true,false,"${b.index}",b.isCurrentDay)
                    }

                })
            }
            //如果已经是最后一个，就可以无需横线了
            if(adapterPosition >= data.size -1){
                // The last position has no following step, so its line is hidden. With 7 days,
                // position 6 meets 6 >= 6 and loses its line.
                llStepLine?.visibility=View.GONE
            }else{
                llStepLine?.visibility=View.VISIBLE
            }
            //默认无需签名
            ivSignature?.visibility=View.GONE
            // This is the default before the 补签 check: no signature overlay, black day text and no
            // click on gvSign.
            tvDay?.setTextColor(mContext.resources.getColor(R.color.text_basic_black))
            gvSign?.setOnClickListener(null)
            // A day shows 补签 only when it is neither signed nor needSigned, and the next day
            // exists and is needSigned or signed. For example, an unsigned day at position 2
            // followed by a signed day at position 3 gets the overlay, while the last day never
            // does.
            if(!needSigned && !hasSigned) {
                //在非补签和已签的条件下，，如果没到最后一项，并且下一项是可补签的，就要显示补签
                if(data.size>(adapterPosition+1)){
                    val needSigned1: Boolean = data[adapterPosition + 1].needSigned
                    val nexHasSigned = data[adapterPosition + 1].hasSigned ?: false
                    if (needSigned1 || nexHasSigned) {
                        ivSignature?.visibility = View.VISIBLE
                        // Tapping calls the callback with (false, true, index as text, this item's
                        // needSigned).
                        gvSign?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                //false-补签
                                signAndGetGiftBox?.invoke(false,true,"${ b.index}",needSigned)
                            }

                        })
                        tvDay?.text = "补签"
                        tvDay?.setTextColor(mContext.resources.getColor(R.color.white))
                    }
                }
            }

    }
    /**
     * 签到或签到礼包操作
     */
    private  var signAndGetGiftBox:((Boolean,Boolean,String,Boolean)->Unit)  ?=null
    /**
     * 注册签到或者签到礼包的回调
     */
    fun registerSignAndGetGiftBox(signAndGetGiftBox:(Boolean,Boolean,String,Boolean)->Unit){
       // Replaces any earlier callback, because only one is held.
       this. signAndGetGiftBox=signAndGetGiftBox
    }
}
