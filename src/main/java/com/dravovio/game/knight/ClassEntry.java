package com.dravovio.game.knight;

/**
 * Pairs a component class with the capacity of its pool in the owning factory.
 */
class ClassEntry {
	final GameObjectFactory owner;

	public ClassEntry ( GameObjectFactory owner , Class classType , int poolCapacity ) {
		this.owner = owner;
		type = classType;
		capacity = poolCapacity;
	}
	public Class type;
	public int capacity;
}
