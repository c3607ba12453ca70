/*
 * Integer kinds of stored purchase records; KnightCostume queries with Costume's code 0.
 */
package com.dravovio.game.knight;

public enum RecordKind 
{
    Invalid(-1),
    Costume(0),
    Level(1);

    private final int code;

    RecordKind(int code) 
    {
        this.code = code;
    }

    public int getCode() 
    {
        return code;
    }
};
