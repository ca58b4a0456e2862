// Stand-in for React Native's Promise: how a native module method hands its answer back.
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);
}
