package braneto.com.sighome.sigapartment.widget.headlistview.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The rows of the home list, one title each.
 */
public class TravelingAdapter extends ArrayAdapter<String> {

    public TravelingAdapter(Context context, List<String> titles) {
        super(context, android.R.layout.simple_list_item_1, titles);
    }
}
