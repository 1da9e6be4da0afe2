/*
 * Android activity that builds the platform helpers, passes them to the libGDX game and shows the
 * game view between two ad banners. onCreate creates the Firebase, data access, handler, UI
 * thread, ad, social media, service and billing helpers before createUI runs, because the
 * FishermanGame constructor reads them back through the IAndroidLauncher getters. If createUI ran
 * first, the game would receive nulls. createUI then stacks the views in a RelativeLayout and
 * makes it the content view.
 */
package br.com.brarara.fisherman;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintSet;

import br.com.brarara.fisherman.database.DAOFactory;
import br.com.brarara.fisherman.interfaces.IAndroidLauncher;
import br.com.brarara.fisherman.interfaces.IFirebase;
import br.com.brarara.fisherman.kutils.KFirebase;
import br.com.brarara.fisherman.kutils.ads.AdmobHelper;
import br.com.brarara.fisherman.kutils.billing.GooglePlayBilling;
import br.com.brarara.fisherman.kutils.notification.ScheduleNotification;
import br.com.brarara.fisherman.kutils.notification.SocialMediaHelper;
import br.com.brarara.fisherman.service.ServiceAssistant;
import br.com.brarara.fisherman.threads.HandlerAssistant;
import br.com.brarara.fisherman.threads.UIThreadAssistant;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdView;

public class AndroidLauncher extends AndroidApplication implements IAndroidLauncher {

    private FishermanGame game;
    private AdView bannerAdaptiveView;
    private AdView bannerMediumRectangleView;
    private RelativeLayout rootView;
    private ServiceAssistant serviceAssistant = null;
    private UIThreadAssistant uiThreadAssistant;
    private DAOFactory daoFactory;
    private BroadcastReceiver receiver;
    private AdmobHelper admobHelper;
    private SocialMediaHelper socialMediaHelper;
    private KFirebase kFirebase;
    private HandlerAssistant handler;
    private GooglePlayBilling googlePlayBilling;





    /**
     * Creates the helpers in dependency order, schedules the notification and builds the UI last.
     * The handler must exist before the UI thread assistant, which takes it as an argument.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        kFirebase = new KFirebase(this);
        daoFactory = new DAOFactory(this);
        handler = new HandlerAssistant(this);
        uiThreadAssistant = new UIThreadAssistant(this, handler);
        admobHelper = new AdmobHelper(this);
        socialMediaHelper = new SocialMediaHelper(this);
        serviceAssistant = new ServiceAssistant(this);
        googlePlayBilling = new GooglePlayBilling(this);
        ScheduleNotification.schedule(this);
        createUI();


    }


    /**
     * Builds a RelativeLayout with the adaptive banner pinned to the top, the game view placed
     * below it and the medium rectangle banner pinned to the bottom.
     */
    private void createUI() {

        game = new FishermanGame(this);
        // Billing is handed over right after construction, before initializeForView. The game's
        // create() starts a thread that polls playBilling, so this field must already be set by
        // then.
        game.setGooglePlayBilling(googlePlayBilling);

        AndroidApplicationConfiguration gameConfig = new AndroidApplicationConfiguration();

        rootView = new RelativeLayout(this);
        rootView.setId(R.id.root_view);


        bannerAdaptiveView = admobHelper.createBannerAdaptive();
        RelativeLayout.LayoutParams paramsBannerAdaptive = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsBannerAdaptive.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootView.addView(bannerAdaptiveView, paramsBannerAdaptive);

        RelativeLayout.LayoutParams paramsGameView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Positions the game view by the top banner's id, so the game starts under the adaptive
        // banner instead of behind it.
        paramsGameView.addRule(RelativeLayout.BELOW, bannerAdaptiveView.getId());

        View gameView = initializeForView(game, gameConfig);

        // Gives the game view a fixed resource id so layout rules and lookups can refer to it.
        gameView.setId(R.id.game_view);


        rootView.addView(gameView, paramsGameView);



        bannerMediumRectangleView = admobHelper.createBannerMedium();
        RelativeLayout.LayoutParams paramsBannerMediumRectangle = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsBannerMediumRectangle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, rootView.getId());
        rootView.addView(bannerMediumRectangleView, paramsBannerMediumRectangle);


        setContentView(rootView);


    }





    /**
     * Connects the bottom, right and left edges of the adaptive banner to the matching edges of
     * the root view, each with a zero margin.
     */
    private void joinViews(){
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.connect(bannerAdaptiveView.getId(), ConstraintSet.BOTTOM, rootView.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.connect(bannerAdaptiveView.getId(), ConstraintSet.RIGHT, rootView.getId(), ConstraintSet.RIGHT,0);
        constraintSet.connect(bannerAdaptiveView.getId(), ConstraintSet.LEFT, rootView.getId(), ConstraintSet.LEFT, 0);




    }




    /**
     * These getters hand the objects created in onCreate to the FishermanGame constructor, which
     * keeps them in its own fields.
     */
    @Override
    public DAOFactory getDaoFactory(){
        return daoFactory;
    }

    @Override
    public ServiceAssistant getServiceAssistant(){
        return serviceAssistant;
    }

    @Override
    public UIThreadAssistant getUiThreadAssistant() {
        return uiThreadAssistant;
    }

    @Override
    public AdmobHelper getAdmobHelper() {
        return admobHelper;
    }

    @Override
    public SocialMediaHelper getSocialMediaHelper() {
        return socialMediaHelper;
    }

    @Override
    public IFirebase getFirebase() {
        return kFirebase;
    }

    @Override
    public void launchReviewFlow() {
    }



}
