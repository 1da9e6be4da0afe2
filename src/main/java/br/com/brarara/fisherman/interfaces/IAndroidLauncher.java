/*
 * Gives game code one entry point to platform-side helpers for analytics, ads, data access,
 * threading, background services and social features, plus a call that starts the in-app review
 * flow.
 */
package br.com.brarara.fisherman.interfaces;

import br.com.brarara.fisherman.dao.IDAOFactory;
import br.com.brarara.fisherman.interfaces.ads.IAdsController;
import br.com.brarara.fisherman.interfaces.base.SocialMedia;
import br.com.brarara.fisherman.service.IServiceAssistant;
import br.com.brarara.fisherman.thread.IUIThreadAssistant;

public interface IAndroidLauncher {
    void launchReviewFlow();

    IUIThreadAssistant getUiThreadAssistant();

    IFirebase getFirebase();

    IServiceAssistant getServiceAssistant();

    IDAOFactory getDaoFactory();

    IAdsController getAdmobHelper();

    SocialMedia getSocialMediaHelper();

}
