/*
 * Shows a bottom-sheet list of ErrorTypeEntity rows, keeps exactly one of them selected, and on
 * confirm posts a sticky ChooseItemEvent carrying the chosen row's title and id. Callers build it
 * with newInstance, then set list and call setData before the view exists, since onViewCreated
 * reads both only once. Row taps and child-view taps share one single-select loop that mutates the
 * adapter's entries in place. The confirm handler reads back the selected entry, and the dialog's
 * title doubles as the toast text when nothing is picked.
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
import com.ralrolio.wxworld.adapter.ErrorTypeAdapter
import com.ralrolio.wxworld.entity.ErrorTypeEntity
import com.ralrolio.wxworld.event.ChooseItemEvent
import com.ralrolio.wxworld.utils.ScreenUtil
import com.sungu.goodsback.base.BasePresenterBottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

class ItemStringDialogFragment : BasePresenterBottomSheetDialogFragment() {
    var dismissPay: DismissPay? = null
    var list: List<ErrorTypeEntity>? = null
    var title:String = ""




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_error_view, null)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // list is consumed only here; later assignments do not reach this adapter.
        val adapter = ErrorTypeAdapter(R.layout.item_choose_view, list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Single selection in place: for 3 items and position 0, item 0 becomes true and items 1
        // and 2 become false before the whole list is redrawn.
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
        // Child views inside a row select that row just like a row tap.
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
            var title: String = ""
            var id: String = ""
            // The local title shadows the field. id is overwritten only by a non-null id, so a
            // selected entry with a null id posts an empty id. If several entries are flagged, the
            // last one wins.
            for (i in 0..data.size - 1) {
                if (data[i].isSelect) {
                    count = count + 1
                    title = data[i].title
                    if (data[i].id != null)
                    id = data[i].id
                }
            }
            if (count == 0 ) {
                // The qualified reference reaches the fragment's title field rather than the empty
                // local variable, so the dialog heading is what the toast shows.
                ToastUtils.showShort(this@ItemStringDialogFragment.title)
            } else {
                // Sticky posting lets subscribers that register later still receive the choice.
                EventBus.getDefault().postSticky(ChooseItemEvent(title, id))
                dismiss()
            }

        }
        requireView().findViewById<AppCompatImageView>(R.id.iv_cancel).setOnClickListener {
            dismiss()
        }

        // Uses the field, so the heading reflects whatever setData stored before the view was
        // created.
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
        // Clearing the Material sheet container's background leaves only the inflated layout's own
        // background visible.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        if (bottomSheet != null) {
            // Sets the collapsed height to 600 dp converted to pixels.
            BottomSheetBehavior.from(bottomSheet).peekHeight = ScreenUtil.dpToPx(resources, 600f)
        }
    }


    /**
     * Only stores the value; it has no effect on a view that already exists.
     */
    fun setData(title:String) {
        this.title = title;
    }

    companion object {
        @JvmStatic
        fun newInstance(): ItemStringDialogFragment {
            return ItemStringDialogFragment()
        }
    }

}
