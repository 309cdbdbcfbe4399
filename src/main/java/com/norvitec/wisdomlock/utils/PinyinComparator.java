package com.norvitec.wisdomlock.utils;

import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;

import java.util.Comparator;

/**
 * Orders friends by their sort letter, A to Z, with "#" (names that don't start with a letter)
 * last; friends with the same letter by the pinyin of their names.
 */
public class PinyinComparator implements Comparator<FriendEntity> {

    private final CharacterParser parser = new CharacterParser();

    @Override
    public int compare(FriendEntity o1, FriendEntity o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = o1.getSortLetters().compareTo(o2.getSortLetters());
        if (byLetter != 0) {
            return byLetter;
        }
        return parser.getSelling(o1.getRealName()).compareTo(parser.getSelling(o2.getRealName()));
    }
}
