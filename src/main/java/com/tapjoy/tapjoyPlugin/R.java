package com.tapjoy.tapjoyPlugin;

public final class R {
}
