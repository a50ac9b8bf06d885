/*
 * Shows a modal message dialog built from a custom layout, with a title, a content line, a confirm
 * button and an optional cancel button. Each public show overload fills in defaults and passes
 * them to the private show, which applies texts, sets cancel visibility and wires the click
 * handlers. The cancel button is visible only in the overloads that accept a cancel callback.
 * Every click dismisses the dialog first and then calls the matching Consumer, if one was given,
 * with an empty string.
 */
package com.selmezo.znjtyw.utils.dialog

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.ralrolio.wxworld.R
import io.reactivex.functions.Consumer

class AlertDialogUtil {

    /**
     * An empty title or suretext leaves the layout's own text in place. The content is always
     * shown, and the edit field is always hidden. Back presses and outside touches cannot close
     * the dialog, so one of the click handlers must do it.
     */
    private fun show(context: Context, title: String, content: String, suretext: String, sure: Consumer<String>?, cancel: Consumer<String>?,contentclick:Consumer<String>?, cancelvisible: Boolean) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_alertdialog_view, null)
        builder.setView(view)
        val dialog = builder.create()
        // The transparent window background lets the inflated layout's own shape show through.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val dialog_title = view.findViewById<AppCompatTextView>(R.id.dialog_title)
        val dialog_content = view.findViewById<AppCompatTextView>(R.id.dialog_content)
        val dialog_edittext = view.findViewById<AppCompatEditText>(R.id.dialog_edittext)
        dialog_edittext.visibility=View.GONE
        val dialog_cancel = view.findViewById<AppCompatTextView>(R.id.dialog_cancel)
        val dialog_sure = view.findViewById<AppCompatTextView>(R.id.dialog_sure)

        if (!TextUtils.isEmpty(suretext)){
            dialog_sure.text=suretext
        }


        if (!TextUtils.isEmpty(title)) {
            dialog_title.text = title
        }

       dialog_content.visibility = View.VISIBLE
        dialog_content.text = content

        // The width is applied to the window after show(); for example, on a 1080 px wide screen
        // the dialog becomes 810 px wide.
        dialog.show()
        val dm = context.resources.displayMetrics //获取屏幕相关信息
        val layoutParams = dialog.window!!.attributes
        layoutParams.width = (dm.widthPixels * 0.75).toInt()
        dialog.window!!.attributes = layoutParams

        if (cancelvisible) {
            dialog_cancel.visibility=View.VISIBLE
        } else {

            dialog_cancel.visibility=View.GONE

        }

        // A null callback still dismisses the dialog, so the button always closes it.
        dialog_cancel.setOnClickListener {
            dialog.dismiss()
            cancel?.accept("")

        }

        dialog_sure.setOnClickListener {
            dialog.dismiss()

            sure?.accept("")

        }
        // Tapping the content text also closes the dialog, even when no contentclick callback was
        // passed.
        dialog_content.setOnClickListener {
            dialog.dismiss()
            contentclick?.accept("")
        }
    }

    @JvmOverloads
    fun show(context: Context, content: String) {
        show(context,  "", content, "",null, null,null, false)
    }
    @JvmOverloads
    fun show(context: Context, content: String,sureText:String) {
        show(context,  "", content,sureText, null, null,null, false)
    }

    @JvmOverloads
    fun show(context: Context, title: String, content: String, sure: Consumer<String>?) {
        show(context, title, content,"", sure, null,null, false)
    }


    @JvmOverloads
    fun show(context: Context, title: String, content: String, sure: Consumer<String>?, cancel: Consumer<String>?) {
        show(context, title, content,"", sure, cancel,null, true)
    }



    @JvmOverloads
    fun show(context: Context, title: String, content: String,sureText:String, sure: Consumer<String>?, cancel: Consumer<String>?) {
        show(context, title, content,sureText, sure, cancel,null, true)
    }



    @JvmOverloads
    fun show(context: Context, title: String, content: String,sureText:String, sure: Consumer<String>?, cancel: Consumer<String>?,contentonclick:Consumer<String>?) {
        show(context, title, content,sureText, sure, cancel,contentonclick, true)
    }




}
