package braneto.com.sighome.sigapartment.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import braneto.com.sighome.sigapartment.R;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void screenBindsItsViewsAndTheToolbarInclude() {
        FaqLayoutBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_faq);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        assertSame(activity.findViewById(R.id.wv_faq), binding.faqWebView);
        assertSame(activity.findViewById(R.id.toolbar), binding.toolbar.toolbar);
        assertSame(activity.findViewById(R.id.tv_title), binding.toolbar.title);
        assertSame(binding, DataBindingUtil.bind(root));
        assertSame(binding.toolbar, DataBindingUtil.bind((View) binding.toolbar.toolbar.getParent()));
    }

    @Test
    public void includeInsideATaggedViewIsBound() {
        SimpleListBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_choose_server);

        assertSame(activity.findViewById(R.id.toolbar), binding.toolbar.toolbar);
        assertSame(binding.contentLayout, ((View) binding.toolbar.toolbar.getParent()).getParent());
        assertSame(activity.findViewById(R.id.lv_address), binding.listView);
    }

    @Test
    public void listItemKeepsItsBindingAndShowsItsVariable() {
        ViewGroup list = (ViewGroup) activity.findViewById(android.R.id.content);
        View item = LayoutInflater.from(activity).inflate(R.layout.item_gatebankey, list, false);
        ItemGatebankeyBinding binding = DataBindingUtil.bind(item);
        item.setTag("holder");
        binding.setName("Li Lei");
        list.addView(item);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(binding, DataBindingUtil.bind(item));
        assertSame(item.findViewById(R.id.tv_phone), binding.phone);
        assertEquals("Li Lei", ((TextView) ((ViewGroup) item).getChildAt(2)).getText().toString());
    }
}
