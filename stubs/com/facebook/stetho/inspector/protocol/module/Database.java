// Stand-in for Stetho's database inspector module (not served here): only named as a type.
package com.facebook.stetho.inspector.protocol.module;

public class Database {
}
