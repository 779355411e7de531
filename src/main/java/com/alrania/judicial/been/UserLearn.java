/*
 * Response carrying a learning percentage and minutes, in a non-static inner Info with public
 * fields.
 */
package com.alrania.judicial.been;

public class UserLearn extends BaseResultNew {

    /**
     * Percent : 9
     * LearnMin : 152
     */

    public  Info Info;

    public class  Info{
        public  int Percent;
        public  int LearnMin;

    }
}
