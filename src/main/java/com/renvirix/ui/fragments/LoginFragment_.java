/*
 * Subclass of LoginFragment that wires it up with AndroidAnnotations. onCreate reads the minimum
 * password length, injects the remote, settings and persistence facades and restores the email.
 * onCreateView inflates fragment_login when the parent returns no view, and onViewChanged binds
 * the views before calling init(). Four inherited methods are rerouted: login and saveUser run on
 * a background executor, while fcmRegister and startNextActivity are posted to the UI thread, each
 * calling the parent version inside its task.
 */
package com.renvirix.ui.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.data.remote.beans.LoginResponse;
import com.renvirix.presentation.view.CustomEditText;
import com.renvirix.settings.SettingsFacade_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginFragment_
    extends LoginFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onCreate makes it current only while init_ registers this fragment as
     * its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view from onCreateView; it is null before that and after onDestroyView, when
     * internalFindViewById returns null.
     */
    private View contentView_;

    @SuppressWarnings("unused")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previously active notifier is put back after super.onCreate, so only this fragment's
        // own registration goes to its notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; the login layout is inflated only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_login, container, false);
        }
        return contentView_;
    }

    @SuppressWarnings("unused")
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the bound views frees the old hierarchy; onViewChanged assigns them again for
        // the next view.
        contentView_ = null;
        etLoginEmail = null;
        etLoginPassword = null;
        loginButton = null;
        registrationButton = null;
        tvCantLogin = null;
        btnLoginWithSso = null;
        llSso = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Resources come from the attached activity. The minimum length is read here, before any
        // view exists, so the validators set up in init() already compare against it.
        Resources resources_ = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        passwordMinLength = resources_.getInteger(R.integer.password_min_length);
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        // Restores email before the views exist, so init() can prefill the field after recreation.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After the parent's setup, this drives onViewChanged with this fragment as the source of
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoginFragment_.FragmentBuilder_ builder() {
        return new LoginFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends Object> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etLoginEmail = ((CustomEditText) hasViews.internalFindViewById(R.id.et_email_login));
        etLoginPassword = ((CustomEditText) hasViews.internalFindViewById(R.id.et_password_login));
        loginButton = ((Button) hasViews.internalFindViewById(R.id.btn_login));
        registrationButton = ((Button) hasViews.internalFindViewById(R.id.btn_registration));
        tvCantLogin = ((AppCompatTextView) hasViews.internalFindViewById(R.id.tv_cant_login));
        btnLoginWithSso = ((Button) hasViews.internalFindViewById(R.id.btn_log_in_with_sso));
        llSso = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_log_in_sso));
        // init() runs only after all seven views are bound, since it uses each of them.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that restoreSavedInstanceState_ reads; a null email is stored and
        // restored as null.
        outState.putString("email", email);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        email = savedInstanceState.getString("email");
    }

    @Override
    protected void fcmRegister() {
        // Posts the parent's fcmRegister to the UI thread with an empty id and no delay, so a call
        // from any thread ends up running it there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LoginFragment_.super.fcmRegister();
            }


        }
        , 0);
    }

    @Override
    protected void startNextActivity() {
        // Same pattern: the parent's startNextActivity is always run on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LoginFragment_.super.startNextActivity();
            }


        }
        , 0);
    }

    @Override
    protected void login(final String login, final String password) {
        // Runs the parent's login as a background task with empty id and serial and no delay; the
        // credentials are captured as final for it. Any throwable is passed to the default
        // uncaught exception handler instead of being dropped.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    LoginFragment_.super.login(login, password);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }


        }
        );
    }

    @Override
    protected void saveUser(final LoginResponse loginResponse) {
        // Uses the same background task and error forwarding as login, so the parent's saveUser
        // does not run on the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    LoginFragment_.super.saveUser(loginResponse);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }


        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LoginFragment_.FragmentBuilder_, LoginFragment>
    {


        @Override
        public LoginFragment build() {
            // Builds the subclass so that the injection, view binding and thread rerouting above
            // apply; args holds what was set on the builder.
            LoginFragment_ fragment_ = new LoginFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
