// Stand-in for the Lyft networking SDK (com.lyft.networking), not served here: the marker interface that
// LyftLocation (in src/main/java) implements; this app calls none of its members.
package com.lyft.networking.apiObjects.internal;

public interface Validatable {
}
