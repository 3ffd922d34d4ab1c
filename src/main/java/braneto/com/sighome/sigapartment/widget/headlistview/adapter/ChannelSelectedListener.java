package braneto.com.sighome.sigapartment.widget.headlistview.adapter;

/**
 * Told which entry of the service row was tapped.
 */
public interface ChannelSelectedListener {
    void selected(int position);
}
