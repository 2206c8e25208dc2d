// Replacement for the push SDK's action listener (the SDK is not served by any registry).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
