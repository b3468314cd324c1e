/*
 * Runnable that clears a HelpFragment's WebView history when it runs, reading the fragment's
 * webView field at that moment.
 */
package com.dortefen.moneybox.ui.fragment;

class ClearHistoryTask implements Runnable {

    final HelpFragment fragment;

    ClearHistoryTask(HelpFragment fragmentToClear) {
        fragment = fragmentToClear;
    }

    @Override
    public void run() {
        fragment.webView.clearHistory();
    }
}
