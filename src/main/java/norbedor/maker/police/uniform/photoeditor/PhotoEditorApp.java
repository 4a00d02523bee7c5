package norbedor.maker.police.uniform.photoeditor;

import android.app.Application;

import app.minenor.MineNor;
import app.tasks.AppComponent;
import app.tasks.ComponentHolder;

import com.zipoapps.premiumhelper.PremiumHelper;

import norbedor.maker.police.uniform.photoeditor.main.AllSuit_CategoryActivity;

import permissions.ui.DelegateRefresher;

/**
 * Starts what the whole app shares: the consent object graph, the day theme and the exit ad of
 * the main screen.
 */
public class PhotoEditorApp extends Application {
    public ComponentHolder componentHolder;
    public MineNor mineNor;

    @Override
    public void onCreate() {
        super.onCreate();
        this.componentHolder = new ComponentHolder(new AppComponent(this));
        DelegateRefresher.refreshAll();
        // Set before any activity starts, so PremiumHelper knows which screen is the main one.
        PremiumHelper.getInstance().configuration.mainActivityClass = AllSuit_CategoryActivity.class;
        this.mineNor = new MineNor(this);
        // Registered in onCreate, so the exit-ad callback sees every activity's resume from the
        // first one.
        registerActivityLifecycleCallbacks(this.mineNor.getActivityCallback());
    }
}
