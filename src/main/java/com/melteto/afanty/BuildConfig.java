package com.melteto.afanty;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
