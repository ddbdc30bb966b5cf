/*
 * Holds a single process-wide OnTabChangeMainListener, so any caller can pass a tab name string to
 * whoever registered it.
 */
package com.dorlatro.meijiago.app;

public class TabChangeManager {
    public static TabChangeManager instance;

    public TabChangeManager() {

    }

    /**
     * Creates the instance on the first call and returns that same object every time after.
     */
    public static TabChangeManager getInstance() {
        if (instance == null) {
            instance = new TabChangeManager();
        }
        return instance;
    }


    /**
     * There is only one slot, so setting a listener replaces the previous one. It stays null until
     * someone sets it.
     */
    public OnTabChangeMainListener tabChangeListener;

    public interface OnTabChangeMainListener {

        public void onTabChangeCallBack(String tab);

    }

    public OnTabChangeMainListener getTabChangeListener() {
        return tabChangeListener;
    }

    public void setTabChangeListener(OnTabChangeMainListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }
}
