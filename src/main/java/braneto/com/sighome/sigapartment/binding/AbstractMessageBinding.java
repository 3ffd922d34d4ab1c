package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Stores final references to the views of a message layout, plus a text variable. These are an
 * image, an included toolbar, four LinearLayout containers, a RelativeLayout, two MyListView lists
 * and four texts. The constructor assigns each parameter to its field and registers the toolbar as
 * a child binding. A subclass only has to hand over the views in parameter order.
 */
public abstract class AbstractMessageBinding extends android.databinding.ViewDataBinding {
    // fields
    public final android.widget.ImageView ivImage;
    /**
     * Child binding for the included toolbar layout. It keeps its own dirty state, and
     * MessageListBinding drives it from executeBindings().
     */
    public final ToolbarBinding toolbar;
    public final android.widget.LinearLayout layContent;
    public final android.widget.LinearLayout layDeviceMsg;
    public final android.widget.LinearLayout layFeeMsg;
    public final android.widget.LinearLayout layMessage;
    public final android.widget.RelativeLayout layNoMessage;
    public final braneto.com.sighome.sigapartment.widget.MyListView listAlarmMessage;
    public final braneto.com.sighome.sigapartment.widget.MyListView listFeeMessage;
    public final android.widget.TextView tvDeviceMessage;
    public final android.widget.TextView tvMoreDeviceMsg;
    public final android.widget.TextView tvMoreFeeMsg;
    public final android.widget.TextView tvNewMessage;
    // variables
    protected java.lang.String text;
    /**
     * Arguments must arrive in exactly this order. Four LinearLayouts, two MyListViews and four
     * TextViews share types, so a swapped pair compiles but binds the wrong view.
     */
    protected AbstractMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivImage
        , ToolbarBinding toolbar
        , android.widget.LinearLayout layContent
        , android.widget.LinearLayout layDeviceMsg
        , android.widget.LinearLayout layFeeMsg
        , android.widget.LinearLayout layMessage
        , android.widget.RelativeLayout layNoMessage
        , braneto.com.sighome.sigapartment.widget.MyListView listAlarmMessage
        , braneto.com.sighome.sigapartment.widget.MyListView listFeeMessage
        , android.widget.TextView tvDeviceMessage
        , android.widget.TextView tvMoreDeviceMsg
        , android.widget.TextView tvMoreFeeMsg
        , android.widget.TextView tvNewMessage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivImage = ivImage;
        this.toolbar = toolbar;
        // Placed right after the toolbar assignment because it passes the field rather than the
        // parameter.
        setContainedBinding(this.toolbar);
        this.layContent = layContent;
        this.layDeviceMsg = layDeviceMsg;
        this.layFeeMsg = layFeeMsg;
        this.layMessage = layMessage;
        this.layNoMessage = layNoMessage;
        this.listAlarmMessage = listAlarmMessage;
        this.listFeeMessage = listFeeMessage;
        this.tvDeviceMessage = tvDeviceMessage;
        this.tvMoreDeviceMsg = tvMoreDeviceMsg;
        this.tvMoreFeeMsg = tvMoreFeeMsg;
        this.tvNewMessage = tvNewMessage;
    }
}
