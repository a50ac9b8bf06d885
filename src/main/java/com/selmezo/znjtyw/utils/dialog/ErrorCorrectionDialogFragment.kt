/*
 * Shows a bottom-sheet list of error types from list, keeps exactly one of them selected, and
 * posts the chosen id as a sticky ChooseTypeEvent when the confirm button is pressed. The caller
 * creates it with newInstance, then assigns list and calls setData before the view is built,
 * because onViewCreated reads both only once. Row taps and child-view taps run the same
 * single-select loop, which mutates the adapter's own entries. The confirm handler then scans
 * those entries for the selected one. onActivityCreated makes the sheet container transparent and
 * sets its peek height.
 */
package com.selmezo.znjtyw.utils.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralrolio.wxworld.R
import com.ralrolio.wxworld.adapter.ErrorTypeAdapter2
import com.ralrolio.wxworld.entity.ErrorTypeEntity
import com.ralrolio.wxworld.entity.MarketListEntity
import com.ralrolio.wxworld.event.ChooseTypeEvent
import com.ralrolio.wxworld.utils.ScreenUtil
import com.sungu.goodsback.base.BasePresenterBottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

class ErrorCorrectionDialogFragment : BasePresenterBottomSheetDialogFragment() {
    var dismissPay: DismissPay? = null
    var listbean: MarketListEntity.ListBean? = null
    var list: List<ErrorTypeEntity>? = null
    var title:String = ""




    /**
     * Inflates without a parent, so the root element's layout attributes are not resolved against
     * a container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_error_view, null)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // list is read only here, so assigning it after the view exists does not reach this
        // adapter.
        val adapter = ErrorTypeAdapter2(R.layout.item_choose_view2, list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Enforces single selection in place: with 4 items and position 2, item 2 becomes true and
        // items 0, 1 and 3 become false, then notifyDataSetChanged redraws every row.
        adapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data as List<ErrorTypeEntity>
            for (i in 0..data.size - 1) {
                if (i == position) {
                    data[position].isSelect = true
                } else {
                    data[i].isSelect = false
                }
            }
            adapter.setNewData(data)
            adapter.notifyDataSetChanged()
        }
        // A tap on a child view inside a row selects that row, the same way as a tap on the row
        // itself.
        adapter.setOnItemChildClickListener { adapter, _, position ->
            val data = adapter.data as List<ErrorTypeEntity>
            for (i in 0..data.size - 1) {
                if (i == position) {
                    data[position].isSelect = true
                } else {
                    data[i].isSelect = false
                }
            }
            adapter.setNewData(data)
            adapter.notifyDataSetChanged()
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_sure).setOnClickListener {
            val data = adapter.data as List<ErrorTypeEntity>
            var count = 0
            var id: String = ""
            // If several entries are already flagged, for example from isSelect values set in list
            // before any click, the last flagged one in order supplies id.
            for (i in 0..data.size - 1) {
                if (data[i].isSelect) {
                    count = count + 1
                    id = data[i].id
                }
            }
            // With no selection a toast is shown and the sheet stays open.
            if (count == 0 ) {
                ToastUtils.showShort("请选择纠错类型")
            } else {
                // A sticky post keeps the event for subscribers that register after this sheet is
                // gone; only the id is filled, and the first argument is empty.
                EventBus.getDefault().postSticky(ChooseTypeEvent("", id))
                dismiss()
            }

        }
        requireView().findViewById<AppCompatImageView>(R.id.iv_cancel).setOnClickListener {
            dismiss()
        }

        val tvTitle = requireView().findViewById<AppCompatTextView>(R.id.tv_title)
        tvTitle.text = title


    }

    //生成系统唯一流水号
    private fun buildTransaction(type: String?): String {
        return if (type == null) {
            System.currentTimeMillis().toString()
        } else {
            type + System.currentTimeMillis()
        }
    }

    interface DismissPay {
        fun dis()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // design_bottom_sheet is the container that the Material bottom sheet dialog wraps around
        // the content; clearing its background leaves only the inflated layout's own background
        // visible.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        if (bottomSheet != null) {
            // 600 dp is converted to pixels, so the collapsed sheet shows up to that much of its
            // content.
            BottomSheetBehavior.from(bottomSheet).peekHeight = ScreenUtil.dpToPx(resources, 600f)
        }
    }


    fun setlistBean(listbean: MarketListEntity.ListBean) {
        this.listbean = listbean;
    }
    /**
     * Only stores the value, so it has to be called before the view is created for tv_title to
     * show it.
     */
    fun setData(title:String) {
        this.title = title;
    }

    companion object {
        @JvmStatic
        fun newInstance(): ErrorCorrectionDialogFragment {
            return ErrorCorrectionDialogFragment()
        }
    }

}
