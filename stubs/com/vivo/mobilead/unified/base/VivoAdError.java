// Stand-in for the vivo ad SDK's error; the app only prints it.
package com.vivo.mobilead.unified.base;

public class VivoAdError {
}
