package norbedor.maker.police.uniform.photoeditor;

import android.app.Application;

import app.tasks.AppComponent;
import app.tasks.ComponentHolder;

import permissions.ui.DelegateRefresher;

/**
 * Starts what the whole app shares: the consent object graph and the day theme.
 */
public class PhotoEditorApp extends Application {
    public ComponentHolder componentHolder;

    @Override
    public void onCreate() {
        super.onCreate();
        this.componentHolder = new ComponentHolder(new AppComponent(this));
        DelegateRefresher.refreshAll();
    }
}
