/*
 * Bottom sheet that offers two navigation choices. Tapping either choice posts a sticky
 * NavTypeEvent on the default EventBus, with 1 for the first option and 2 for the second, and then
 * dismisses the sheet. The cancel button only dismisses. A title given through setData before the
 * view is created is shown in the header. Once the dialog exists, the sheet container is made
 * transparent and given a peek height.
 */
package com.selmezo.znjtyw.utils.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralrolio.wxworld.R
import com.ralrolio.wxworld.entity.ErrorTypeEntity
import com.ralrolio.wxworld.event.NavTypeEvent
import com.ralrolio.wxworld.utils.ScreenUtil
import com.sungu.goodsback.base.BasePresenterBottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

class ChooseNavDialogFragment() : BasePresenterBottomSheetDialogFragment() {

    /**
     * This is read only once, in onViewCreated. Calling setData after the view exists does not
     * change the displayed header.
     */
    var title: String = ""
    var list: List<ErrorTypeEntity>? = null
    var dismissPay: DismissPay? = null

    companion object {
        @JvmStatic
        fun newInstance() =
            ChooseNavDialogFragment()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Because the layout is inflated with a null parent, layout parameters on the XML root are
        // not resolved against the container.
        return inflater.inflate(R.layout.dialog_choose_nav_view, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getView()!!.findViewById<TextView>(R.id.tv_gd_nav).setOnClickListener {
            // Posting the event as sticky keeps it on the bus, so a subscriber that registers
            // later still receives the latest choice.
            EventBus.getDefault().postSticky(NavTypeEvent(1))
            dismiss()
        }
        getView()!!.findViewById<TextView>(R.id.tv_bd_nav).setOnClickListener {
            EventBus.getDefault().postSticky(NavTypeEvent(2))
            dismiss()
        }
        getView()!!.findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        getView()!!.findViewById<TextView>(R.id.tv_title).text=title
    }


    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // design_bottom_sheet is the Material container that wraps this content. If it is not
        // found, both the background and peek-height steps are skipped.
        val parent: View? = getDialog()?.findViewById<View>(
            R.id.design_bottom_sheet
        )

        parent?.setBackgroundResource(android.R.color.transparent)

        val behavior: BottomSheetBehavior<View>? = parent?.let { BottomSheetBehavior.from<View>(it) }


        // The peek height is 300 dp converted to pixels for the current resources.
        behavior?.setPeekHeight(ScreenUtil.dpToPx(resources, 300f))
    }

    fun setData(title:String) {
        this.title = title
    }


    interface DismissPay {
        fun dis();
    }

}
