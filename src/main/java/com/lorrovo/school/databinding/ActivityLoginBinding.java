/*
 * Binds layout activity_login to six typed view fields, each looked up by id once, in the
 * constructor, from the inflated root. The binding declares no variables and no observed fields,
 * so its data binding hooks do nothing: setVariable and onFieldChange report false,
 * executeBindings and invalidateAll are empty, and hasPendingBindings is always false.
 */
package com.lorrovo.school.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorrovo.school.R;

/** Written in place of what the data binding compiler would generate for layout/activity_login. */
public class ActivityLoginBinding extends ViewDataBinding {
    public final Button btnregister;
    public final TextView forgetpass;
    public final Button login;
    public final EditText phone;
    public final EditText password;
    public final TextView errortext;

    public ActivityLoginBinding(Object bindingComponent, View root) {
        // The final 0 is the count of local observable fields ViewDataBinding should track, and
        // this binding tracks none.
        super(bindingComponent, root, 0);
        // findViewById returns null for an id not found under root, so a field is null if the
        // layout lacks that view.
        btnregister = root.findViewById(R.id.btnregister);
        forgetpass = root.findViewById(R.id.forgetpass);
        login = root.findViewById(R.id.login);
        phone = root.findViewById(R.id.phone);
        password = root.findViewById(R.id.password);
        errortext = root.findViewById(R.id.errortext);
        // setRootTag stores this binding on the root view, so the binding can be fetched back from
        // that view.
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
