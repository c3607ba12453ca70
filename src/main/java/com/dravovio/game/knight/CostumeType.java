/*
 * Maps the integer costume codes stored in purchase records to costume constants; fromCode scans
 * every value in turn and returns Invalid (-1) for any code without a match.
 */
package com.dravovio.game.knight;

public enum CostumeType 
{
    Invalid(-1),
    CostumeStandart(0),
    CostumeBronze(1),
    CostumeSilver(2),
    CostumeGold(3),
    CostumeDark(4),
    CostumeDarkRed(5),
    CostumeWhite(6);

    private final int code;

    CostumeType(int code) 
    {
        this.code = code;
    }

    public static CostumeType fromCode(int code)
    {
	CostumeType found = Invalid;
	
	for (CostumeType type: values())
	{
	    if (type.code == code)
	    {
		found = type;
		
		break;
	    }
	}
	
	return found;
    }	
    
    public int getCode() 
    {
        return code;
    }
}
