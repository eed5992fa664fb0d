// Stand-in for Cordova's CordovaPlugin: the plugin type named by CordovaInterface.
package org.apache.cordova;

/**
 * Empty in this stub, unlike Cordova's CordovaPlugin, which has initialize and execute.
 */
public class CordovaPlugin {
}
