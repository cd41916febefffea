/*
 * Shows a bottom-sheet dialog that asks for a name and a phone number. The close and cancel
 * buttons just dismiss it. The confirm button checks both inputs, then hands them to saveAction
 * and dismisses the dialog. Inputs that fail a check leave the dialog open and show a toast naming
 * the problem. Backgrounds for the buttons and the sheet are built in code as GradientDrawables.
 */
package com.brivania.help_cat.ext

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hzbangbang.hzb.R
import com.brivania.help_cat.utils.ext.setDebouncedClickListener as setOnSingleClick
import com.brivania.help_cat.view.InputTitleLayout

object SignupDialog {
    fun showSignupDialog(context: Context, saveAction: (String, String) -> Unit) {
        val dialog = BottomSheetDialog(context)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_signup, null)
        val input_name = dialogView.findViewById<InputTitleLayout>(R.id.input_name)
        val input_phone = dialogView.findViewById<InputTitleLayout>(R.id.input_phone)
        // This brings up a numeric keyboard, but it does not validate what was typed; the length
        // and prefix check happens on confirm.
        input_phone.setInputType(InputType.TYPE_CLASS_NUMBER)
        dialogView.findViewById<View>(R.id.iv_signup_close).setOnSingleClick {
            dialog.dismiss()
        }
        val tv_signup_cancel = dialogView.findViewById<View>(R.id.tv_signup_cancel)
        tv_signup_cancel.background = GradientDrawable().buildCornerDp(4f)
                .buildStrokeDp(1f, context.getAppColor(R.color._xpopup_list_divider))
        tv_signup_cancel.setOnSingleClick {
            dialog.dismiss()
        }

        val tv_sure = dialogView.findViewById<View>(R.id.tv_signup_sure)

        tv_sure.background = GradientDrawable()
                .buildSolid(context.getAppColor(R.color.theme_orange_primary))
                .buildCornerDp(4f)

        tv_sure.setOnSingleClick {
            val inputStr = input_name.getInputStr()
            if (inputStr.isNullOrEmpty()) {
                context.toast("请输入姓名")
                return@setOnSingleClick
            }
            val inputStr1 = input_phone.getInputStr()
            if (inputStr1.isNullOrEmpty()) {
                context.toast("请输入手机号")
                return@setOnSingleClick
            }
            // The number must start with "1" and be exactly 11 characters. For example,
            // "13800138000" passes, while "1380013800" (10 chars) and "23800138000" are rejected.
            if (!inputStr1.startsWith("1") || inputStr1.length != 11) {
                context.toast("请输入正确的手机号")
                return@setOnSingleClick
            }
            // saveAction runs before dismiss, so the caller receives the values while the dialog
            // is still showing.
            saveAction.invoke(inputStr.toString(), inputStr1.toString())
            dialog.dismiss()
        }
        dialog.setContentView(dialogView)
        // The view has a parent only after setContentView; read earlier, parent is null and the
        // cast fails. Giving that container a rounded white background shapes the visible sheet.
        val parent = dialogView.parent as FrameLayout
        parent.background = GradientDrawable()
                .buildCornerDp(10f)
                .buildSolid(context.getAppColor(R.color.white))
        dialog.show()
    }
}
