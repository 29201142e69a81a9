/*
 * Decides which screen opens after launch. On a first run the privacy dialog is shown: agreeing
 * requests the phone-state permission, and refusing closes the splash. After the permission
 * answer, a single 500 ms timer picks the login screen when no token is stored, the test-type
 * screen when a token exists but no subject rows are stored, and the main screen otherwise. It
 * then finishes the splash.
 */
package are.goodthey.flashafraid.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.SubjectBean;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.push.helper.PushHelper;
import are.goodthey.flashafraid.ui.activity.login.LoginActivity;
import are.goodthey.flashafraid.ui.activity.login.TestTypeActivity;
import are.goodthey.flashafraid.ui.dialog.AgreeDialogFragment;
import are.goodthey.flashafraid.utils.ActivityUtils;
import are.goodthey.flashafraid.utils.MyPreferences;
import are.goodthey.flashafraid.utils.SpfUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity implements AgreeDialogFragment.OnAgreementListener {

    Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// 设置导航栏图标颜色和导航栏颜色
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
        //隐私协议
        if (!MyPreferences.getInstance(this).hasAgreePrivacyAgreement()) {
            // Until the agreement is stored, every launch shows this dialog, and onAgree or
            // onRefused continues from it.
            AgreeDialogFragment fragment = new AgreeDialogFragment();
            fragment.show(getSupportFragmentManager(), "fragment");
        } else {
            getPermission();
        }
    }

    private void getPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_PHONE_STATE)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // The agreement flag is saved and push set up only when the permission is
                        // granted; after a denial the flag stays unset, so the next launch shows
                        // the dialog again.
                        MyPreferences.getInstance(this).setAgreePrivacyAgreement(true);
                        PushHelper.init(SplashActivity.this);
                    }
                    // Routing goes ahead whether or not the permission was granted.
                    setStart(500);
                });
    }

    private void setStart(int delayMillis) {
        // take(1) keeps just the first tick, so this fires once after delayMillis milliseconds. The
        // period argument is never used.
        disposable = Observable.interval(delayMillis, 0, TimeUnit.MILLISECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    String token = SpfUtils.getString("token");
                    if (TextUtils.isEmpty(token)) {
                        ActivityUtils.startActivity(LoginActivity.class);
                    } else {
                        // With a token stored, an empty subject table sends the user to
                        // TestTypeActivity, and any stored row sends them to MainActivity.
                        List<SubjectBean> subjectBeans = DBManager.getDbManager().getDaoSession().getSubjectBeanDao().loadAll();
                        if (subjectBeans.isEmpty()) {
                            ActivityUtils.startActivity(TestTypeActivity.class);
                        } else {
                            ActivityUtils.startActivity(MainActivity.class);
                        }
                    }
                    // The splash is removed from the back stack, so Back does not return to it.
                    finish();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending timer, so no screen is started after the splash is destroyed;
        // disposable is null if the timer was never set up.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onAgree() {
        getPermission();
    }

    @Override
    public void onRefused() {
        finish();
    }
}
