/*
 * Exposes eight views of a layout as public final fields: a coordinator layout, an app bar, a
 * collapsing toolbar layout, a toolbar, an image, a LinearLayout, a text view and a FrameLayout.
 * The constructor stores each argument as given, and MainActivityBindingImpl supplies them cast
 * from its mapped view slots. No include or bound value is declared here, so these views are the
 * only state kept.
 */
package braneto.com.sighome.sigapartment.binding;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MainActivityBinding extends android.databinding.ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingLayout;
    public final ImageView messageImage;
    public final LinearLayout previewLayout;
    public final CoordinatorLayout mainContentLayout;
    public final Toolbar toolbar;
    public final TextView avText;
    public final FrameLayout viewPager;

    protected MainActivityBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , CollapsingToolbarLayout collapsingLayout
        , ImageView messageImage
        , LinearLayout previewLayout
        , CoordinatorLayout mainContentLayout
        , Toolbar toolbar
        , TextView avText
        , FrameLayout viewPager
    ) {
        // The local field count comes from the subclass, which passes 0 for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingLayout = collapsingLayout;
        this.messageImage = messageImage;
        this.previewLayout = previewLayout;
        this.mainContentLayout = mainContentLayout;
        this.toolbar = toolbar;
        this.avText = avText;
        this.viewPager = viewPager;
    }

}
