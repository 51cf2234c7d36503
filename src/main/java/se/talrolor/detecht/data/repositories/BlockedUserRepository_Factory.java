/*
 * Supplies new BlockedUserRepository objects, which need no dependencies, through one factory
 * shared via InstanceHolder.
 */
package se.talrolor.detecht.data.repositories;

import dagger.internal.Factory;

public final class BlockedUserRepository_Factory implements Factory<BlockedUserRepository> {
  @Override
  public BlockedUserRepository get() {
    return newInstance();
  }

  public static BlockedUserRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BlockedUserRepository newInstance() {
    return new BlockedUserRepository();
  }

  /**
   * The holder class loads on the first create call, so the shared factory is built lazily and
   * only once.
   */
  private static final class InstanceHolder {
    private static final BlockedUserRepository_Factory INSTANCE = new BlockedUserRepository_Factory();
  }
}
