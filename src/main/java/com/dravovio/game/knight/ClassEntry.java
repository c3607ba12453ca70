package com.dravovio.game.knight;

/**
 * Pairs a class with its numeric id for the owning factory.
 */
class ClassEntry {
	final GameObjectFactory owner;

	public ClassEntry ( GameObjectFactory owner , Class classType , int classId ) {
		this.owner = owner;
		type = classType;
		id = classId;
	}
	public Class type;
	public int id;
}
