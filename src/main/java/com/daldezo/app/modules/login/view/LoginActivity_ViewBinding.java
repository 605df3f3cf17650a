/*
 * Connects LoginActivity's view fields to the widgets in its layout. Each of the six fields is
 * looked up by resource id in a source view and cast to its declared widget type, and the lookup
 * fails if a view is missing or has another type. unbind reverses this by nulling the same fields
 * and dropping the target reference. The binding can be unbound only once, because a second call
 * throws.
 */
package com.daldezo.app.modules.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit source, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // has the wrong class.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'mUserName'", EditText.class);
    target.mPassWord = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mPassWord'", EditText.class);
    target.mButtonLogin = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mButtonLogin'", Button.class);
    target.mForgetpwd = Utils.findRequiredViewAsType(source, R.id.login_forgetpwd, "field 'mForgetpwd'", TextView.class);
    target.mEyePwd = Utils.findRequiredViewAsType(source, R.id.login_pwd_eye, "field 'mEyePwd'", CheckBox.class);
    target.mUsernameDelete = Utils.findRequiredViewAsType(source, R.id.login_userneme_delete, "field 'mUsernameDelete'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind hits a null target here and throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first lets the binding release the activity even while the field
    // nulling below runs.
    this.target = null;

    target.mUserName = null;
    target.mPassWord = null;
    target.mButtonLogin = null;
    target.mForgetpwd = null;
    target.mEyePwd = null;
    target.mUsernameDelete = null;
  }
}
