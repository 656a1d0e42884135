/*
 * Wraps one GetCollectRsp protobuf response and reads questions, submissions and answers out of it
 * on demand. It can be sent through an Android Parcel. Writing and reading both go through
 * ProtobufUtil, so the response is the only state carried. Each getter scans the response arrays
 * again on every call and caches nothing, since initData is empty. The question and answer getters
 * return empty collections when the response is null.
 */
package com.tencent.wework.collect.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol.CollectQue;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol.GetCollectRsp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.ProtobufUtil;
import unnamed.StringUtil;

public class CollectionResult implements Parcelable
{
  /**
   * Android calls this to rebuild instances from a Parcel; it hands the Parcel to the protected
   * constructor.
   */
  public static final Parcelable.Creator<CollectionResult> CREATOR = new Parcelable.Creator<CollectionResult>() {
	@Override
	public CollectionResult createFromParcel(final Parcel in) {
	    return new CollectionResult(in);
	}

	@Override
	public CollectionResult[] newArray(final int size) {
	    return new CollectionResult[size];
	}
    };
  private GetCollectRsp response;

  private void initData() {
  }

  protected CollectionResult(final Parcel in){
      // Reads the response back in the form writeToParcel writes it.
      response = ProtobufUtil.readFromParcel(in, GetCollectRsp.class);

      initData();
  }

  public CollectionResult(GetCollectRsp response) {
    this.response = response;

    initData();
  }

  /**
   * Maps each question id to its text; if two questions share an id, the later one in the array
   * wins. The map is empty when the response, its detail or the question array is null.
   */
  public HashMap<Long, String> getQuestionMap() {
    HashMap map = new HashMap();
    if ((this.response != null) && (this.response.collectDetail != null) && (this.response.collectDetail.collectQues != null))
    {
      CollectQue[] arrayOfCollectQue = this.response.collectDetail.collectQues;

      for (int i = 0; i < arrayOfCollectQue.length; i++)
      {
        map.put(Long.valueOf(arrayOfCollectQue[i].id), StringUtil.asString(arrayOfCollectQue[i].ques));
      }
    }
    return map;
  }

  /**
   * Ids come out in the same order as the question array, duplicates included.
   */
  public ArrayList<Long> getQuestionIds()
  {
    ArrayList list = new ArrayList();
    if ((this.response != null) && (this.response.collectDetail != null) && (this.response.collectDetail.collectQues != null))
    {
      CollectQue[] arrayOfCollectQue = this.response.collectDetail.collectQues;

      for (int i = 0; i < arrayOfCollectQue.length; i++)
      {
        list.add(Long.valueOf(arrayOfCollectQue[i].id));
      }
    }

    return list;
  }

  public ArrayList<GetCollectRsp.Submission> getSubmissions()
  {
    if (this.response != null)
    {
      // Arrays.asList is fixed-size, so wrapping it in a new ArrayList lets callers add or remove
      // items without touching the response array.
      return new ArrayList(Arrays.asList(this.response.submissions));
    }

    return new ArrayList(0);
  }

  public int getFilledCount()
  {
    return this.response.filledCnt;
  }

  public int describeContents() {
    return 0;
  }

  /**
   * Merges the answers of every submission whose vid matches. For example, if vid 7 has two
   * submissions that both answer question 3, the second submission's answer is the one kept.
   */
  public HashMap<Long, String> getAnswersByVid(long vid)
  {
    if (this.response == null)
    {
      return new HashMap();
    }

    HashMap map = new HashMap();

    for (int i = 0; i < this.response.submissions.length; i++)
    {
      if (this.response.submissions[i].vid == vid)
      {
        for (int j = 0; j < this.response.submissions[i].collectAns.length; j++)
        {
          map.put(Long.valueOf(this.response.submissions[i].collectAns[j].id), StringUtil.asString(this.response.submissions[i].collectAns[j].ans));
        }
      }
    }

    return map;
  }

  /**
   * Uses the same walk as getAnswersByVid but reads originalAns instead of ans.
   */
  public HashMap<Long, String> getOriginalAnswersByVid(long vid)
  {
    if (this.response == null)
    {
      return new HashMap();
    }

    HashMap map = new HashMap();

    for (int i = 0; i < this.response.submissions.length; i++)
    {
      if (this.response.submissions[i].vid == vid)
      {
        for (int j = 0; j < this.response.submissions[i].collectAns.length; j++)
        {
          map.put(Long.valueOf(this.response.submissions[i].collectAns[j].id), StringUtil.asString(this.response.submissions[i].collectAns[j].originalAns));
        }
      }
    }

    return map;
  }

  /**
   * Returns the type of the first question whose id equals qid, or 0 when none does; 0 is also the
   * TEXT code in CollectionType.
   */
  public int getQuestionType(long qid)
  {
    for (CollectQue que : this.response.collectDetail.collectQues)
    {
      if (que.id == qid)
      {
        return que.type;
      }
    }
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
      // A null response is written as a null byte array, which the reader reads back as null.
      ProtobufUtil.writeToParcel(dest, response);
  }
}
