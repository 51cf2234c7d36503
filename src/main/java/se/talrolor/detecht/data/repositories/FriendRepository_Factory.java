/*
 * Supplies new FriendRepository objects, which take no constructor arguments, through one factory
 * instance shared via InstanceHolder.
 */
package se.talrolor.detecht.data.repositories;

import dagger.internal.Factory;

public final class FriendRepository_Factory implements Factory<FriendRepository> {
  @Override
  public FriendRepository get() {
    return newInstance();
  }

  public static FriendRepository_Factory create() {
    // Every call returns the same factory object.
    return InstanceHolder.INSTANCE;
  }

  public static FriendRepository newInstance() {
    return new FriendRepository();
  }

  private static final class InstanceHolder {
    private static final FriendRepository_Factory INSTANCE = new FriendRepository_Factory();
  }
}
