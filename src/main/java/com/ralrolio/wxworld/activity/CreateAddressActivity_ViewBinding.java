/*
 * Binds the eight form views of a CreateAddressActivity to its fields by resource id and releases
 * them on unbind. The one-argument constructor searches the activity's decor view, so the content
 * view must be set first. The two-argument form accepts any root view. After unbind the fields are
 * null, and a second unbind throws.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.ralrolio.wxworld.views.SwitchButton;

public class CreateAddressActivity_ViewBinding implements Unbinder {
    private CreateAddressActivity target;

    @UiThread
    public CreateAddressActivity_ViewBinding(CreateAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateAddressActivity_ViewBinding(CreateAddressActivity target, View source) {
        this.target = target;

        // Each lookup passes a field description, used in the error raised when the id is missing
        // or the view has another type.
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
        target.edUserMobile = Utils.findRequiredViewAsType(source, R.id.ed_user_mobile, "field 'edUserMobile'", EditText.class);
        target.edUsername = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'edUsername'", EditText.class);
        target.tvChooseArea = Utils.findRequiredViewAsType(source, R.id.tv_choose_area, "field 'tvChooseArea'", TextView.class);
        // ed_details_address is bound as a TextView, matching the type declared for the field.
        target.edDetailsAddress = Utils.findRequiredViewAsType(source, R.id.ed_details_address, "field 'edDetailsAddress'", TextView.class);
        target.lineDefault = Utils.findRequiredViewAsType(source, R.id.line_default, "field 'lineDefault'", LinearLayoutCompat.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'switchButton'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateAddressActivity target = this.target;
        // Nulling target before clearing the fields makes unbind one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barLayout = null;
        target.edUserMobile = null;
        target.edUsername = null;
        target.tvChooseArea = null;
        target.edDetailsAddress = null;
        target.lineDefault = null;
        target.btnSave = null;
        target.switchButton = null;
    }
}
