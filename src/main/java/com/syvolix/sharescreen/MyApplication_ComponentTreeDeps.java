/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.syvolix.sharescreen;

public final class MyApplication_ComponentTreeDeps {
}
