/*
 * Checks how Vote turns a raw voteinfo message into per-option tallies. The helpers build items
 * with UTF-8 names and users with the item ids they chose. info() gives each test a fresh
 * multi-choice vote of three options and three users, which the test counts as is or alters one
 * field of. Options come back in item order with their count and voters' vids, alongside a total
 * of picks, a voter count and a finished flag.
 */
package com.tencent.wework.vote.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** How a vote's answers are counted for its detail and list screens. */
@RunWith(RobolectricTestRunner.class)
public class VoteTallyTest {

    private static RTXReplaceProtocol.voteitem item(int id, String name) {
        RTXReplaceProtocol.voteitem item = new RTXReplaceProtocol.voteitem();
        item.itmeid = id;
        item.itemname = name.getBytes(StandardCharsets.UTF_8);
        return item;
    }

    /**
     * The varargs hold the chosen item ids; an id with no matching item still counts toward the
     * total, as the first test shows.
     */
    private static RTXReplaceProtocol.voteuser user(long vid, int... choice) {
        RTXReplaceProtocol.voteuser user = new RTXReplaceProtocol.voteuser();
        user.vid = vid;
        user.choice = choice;
        return user;
    }

    private static RTXReplaceProtocol.voteinfo info() {
        RTXReplaceProtocol.voteinfo info = new RTXReplaceProtocol.voteinfo();
        info.voteid = "v-1";
        info.items = new RTXReplaceProtocol.voteitem[] {item(1, "Tea"), item(2, "Coffee"), item(3, "Water")};
        // A multi-choice vote: 11 picks both, 12 picks tea, 13 names an option that is gone.
        info.users = new RTXReplaceProtocol.voteuser[] {user(11, 1, 2), user(12, 1), user(13, 9)};
        info.ismultchoice = true;
        info.status = 1;
        return info;
    }

    @Test
    public void eachOptionCountsItsVotersAndTheTotalCountsEveryPick() {
        Vote vote = new Vote(info());

        List<VoteOption> options = vote.getOptions();
        assertEquals(3, options.size());
        assertEquals(1, options.get(0).getItemId());
        assertEquals(2, options.get(0).getCount());
        assertArrayEquals(new long[] {11, 12}, options.get(0).getVoterVids());
        assertEquals(1, options.get(1).getCount());
        assertArrayEquals(new long[] {11}, options.get(1).getVoterVids());
        assertEquals(0, options.get(2).getCount());
        // Four, not three: the option counts add to 2 + 1 + 0 = 3, and user 13's pick of the
        // missing item 9 adds one more.
        assertEquals(4, vote.getTotalCount());
        // Voters are the three users, however many picks each made.
        assertEquals(3, vote.getVoterCount());
        assertFalse(vote.isFinished());
    }

    @Test
    public void statusTwoAndThreeAreFinishedAndAVoteWithoutItemsCountsNothing() {
        RTXReplaceProtocol.voteinfo closed = info();
        closed.status = 2;
        assertTrue(new Vote(closed).isFinished());
        closed.status = 3;
        assertTrue(new Vote(closed).isFinished());

        RTXReplaceProtocol.voteinfo noItems = info();
        // With no items, options are empty and the total is 0, even though the users still hold
        // their picks.
        noItems.items = null;
        Vote vote = new Vote(noItems);
        assertEquals(0, vote.getTotalCount());
        assertTrue(vote.getOptions().isEmpty());
    }
}
