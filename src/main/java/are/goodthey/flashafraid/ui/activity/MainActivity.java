/*
 * Hosts HomeFragment in fl_content and wires three text entries to their screens.
 */
package are.goodthey.flashafraid.ui.activity;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.interfaces.OnMainTabListener;
import are.goodthey.flashafraid.ui.fragment.HomeFragment;
import are.goodthey.flashafraid.utils.ActivityUtils;

/**
 * Main screen: the home page, with entries to the collection, the study reports and the help
 * centre.
 */
public class MainActivity extends BaseActivity implements OnMainTabListener {

    @Override
    protected int getContentResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onUIReady() {
    }

    @Override
    public void initViews() {
        // After recreation, such as a rotation, the fragment manager restores HomeFragment itself,
        // so adding again would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new HomeFragment()).commit();
        }
    }

    @Override
    public void setListener() {
        // Each entry starts its screen through ActivityUtils with no extras.
        findViewById(R.id.tv_my_collect).setOnClickListener(v -> ActivityUtils.startActivity(CollectActivity.class));
        findViewById(R.id.tv_my_report).setOnClickListener(v -> ActivityUtils.startActivity(ReportRecordActivity.class));
        findViewById(R.id.tv_my_help).setOnClickListener(v -> ActivityUtils.startActivity(HelpActivity.class));
    }
}
