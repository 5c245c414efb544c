package ixnenor.qwerty.com.antiming;

/**
 * Told by AntimingView when the miner-connection scan is over.
 */
public interface IAntiming {
    void scanFinished();
}
