/*
 * Stores an ordered sequence of NoteAndRestInfo events. The start position of each event is the
 * running sum of the getLength() values before it. Query methods walk that sequence to get
 * positions, extremes and per-length intensities, or turn it into a note on/off list, patterns or
 * strings. Editing methods either change this list in place and return this for chaining
 * (setLength, splitNote, transpose, mirrorNoteIndex), or build a new list from copied events
 * (copy, performTransformations, the embellish and createSimple methods). The scale reference is
 * handed on to copies as the same object.
 */
package com.talmerix.music;

import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;
import com.talmerix.objectreader.common.ReadableObjectWithProperties;
import com.talmerix.utils.RandomUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Random;

// NRIL = NoteAndRestInfo List
public class NRIList extends ReadableObjectWithProperties implements Iterable<NoteAndRestInfo>
{
	public RelativeNoteSetInfo scale;
	ArrayList<NoteAndRestInfo> list=new ArrayList<NoteAndRestInfo>();
	/**
	 * Static, so one buffer is shared by every instance; getUniqueID clears it on entry, and only
	 * the returned String outlives the call.
	 */
	static StringBuilder builder=new StringBuilder();
	/**
	 * Sums the lengths of the events before index i. For lengths 2,3,1 and i=2 it returns 5. An
	 * index outside 0..size-1 prints a message and returns 0, which is the same value index 0
	 * gives.
	 */
	public double getPositionFor(int i)
	{
		double 
		position=0;
		int
		j=0;
		while (j<list.size())
		{
			if (j==i)
			{
				return position;
			}
			position+=list.get(j).getLength();
			j++;
		}
		println(this+" could not find index "+i);
		return 0;
	}
	public NRIList concat(NRIList b)
	{
		getLength();
		b.copy();
		println(this+" concat not implemented yet...");
		return null;
	}
	/**
	 * Concatenates each event's ID fragment in list order, so two lists with the same events in a
	 * different order give different keys.
	 */
	public String getUniqueID()
	{
		builder.setLength(0);
		for (int i=0;i<size();i++)
		{
			get(i).appendUniqueID(builder);
		}
		return builder.toString();
	}
	/**
	 * Each event is copied, but scale is assigned, so the copy refers to the same
	 * RelativeNoteSetInfo object.
	 */
	public NRIList copy()
	{
		NRIList c=new NRIList();
		c.scale=scale;
		for (int i=0;i<size();i++)
		{
			c.add(get(i).copy());
		}
		return c;
	}
	/**
	 * Overloads rather than overrides Object.equals, so it is used only when the argument's static
	 * type is NRIList. It prints both lists at the first unequal pair; a size mismatch returns
	 * false without printing.
	 */
	public boolean equals(NRIList c)
	{
		if (size()==c.size())
		{
			for (int i=0;i<size();i++)
			{
				if (!get(i).equals(c.get(i)))
				{
					println(this+" "+toAbsoluteString()+" != "+c.toAbsoluteString());
					return false;
				}
			}
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * Events with noteLength 0 give no entry but still move the position on by their full length.
	 * Positions are split into a floor tick and a fractional offset. For example, position 2.5
	 * with noteLength 1.25 gives on tick 2 with offset 0.5, and off position 3.75 gives tick 3
	 * with offset 0.75.
	 */
	public NoteOnOffInfoList getNoteOnOffList()
	{
		NoteOnOffInfoList 
		l=new NoteOnOffInfoList();
		double
		position=0,
		notelength,
		onPositionTickOffset,
		offPositionTickOffset;
		int
		i=0;
		long
		onPositionTicks,
		offPositionTicks;
		NoteAndRestInfo
		info;
		NoteOnOffInfo
		noi;
		while (i<size())
		{
			info=get(i);
			notelength=info.noteLength;
			if (notelength>0)
			{
				onPositionTicks=(long)Math.floor(position);
				onPositionTickOffset=position-onPositionTicks;
				offPositionTicks=(long)Math.floor(position+notelength);
				offPositionTickOffset=(position+notelength)-offPositionTicks;
				noi=new NoteOnOffInfo(info.getAbsoluteNote(),onPositionTicks,offPositionTicks);
				noi.onTickOffset=onPositionTickOffset;
				noi.offTickOffset=offPositionTickOffset;
				noi.continueID=info.continueID;
				noi.continueToNextMeasure=info.continueToNextMeasure;
				l.add(noi);
			}
			position+=info.getLength();
			i++;
		}
		return l;
	}
	/**
	 * Returns the largest absolute index step between neighbours; for indices 0,4,2 it is
	 * max(4,2)=4. With fewer than two events the loop never runs and the result is
	 * Integer.MIN_VALUE.
	 */
	public int getMaxNoteIndexChange()
	{
		int i=0,maxc=Integer.MIN_VALUE;
		while (i<size()-1)
		{
			NoteAndRestInfo a=get(i),b=get(i+1);
			maxc=Math.max(Math.abs(a.noteIndex-b.noteIndex),maxc);
			i++;
		}
		return maxc;
	}
	/**
	 * An empty list returns Integer.MAX_VALUE.
	 */
	public int getMinNoteIndex()
	{
		int i=0,mini=Integer.MAX_VALUE;
		while (i<size())
		{
			mini=Math.min(get(i).noteIndex,mini);
			i++;
		}
		return mini;
	}
	/**
	 * An empty list returns Integer.MIN_VALUE.
	 */
	public int getMaxNoteIndex()
	{
		int i=0,maxi=Integer.MIN_VALUE;
		while (i<size())
		{
			maxi=Math.max(get(i).noteIndex,maxi);
			i++;
		}
		return maxi;
	}
	/**
	 * Starts from the total length as an upper bound and considers only positive note lengths, so
	 * a list of rests returns its total length.
	 */
	public double getMinNoteLength()
	{
		int i=0;
		double minl=getLength();
		while (i<size())
		{
			NoteAndRestInfo
			info=get(i);
			if (info.noteLength>0)
			{
				if (info.noteLength<minl)
				{
					minl=info.noteLength;
				}
			}
			i++;
		}
		return minl;
	}
	/**
	 * Returns 0 when no event has a positive note length.
	 */
	public double getMaxNoteLength()
	{
		int i=0;
		double maxl=0;
		while (i<size())
		{
			NoteAndRestInfo
			info=get(i);
			if (info.noteLength>maxl)
			{
				maxl=info.noteLength;
			}
			i++;
		}
		return maxl;
	}
	/**
	 * Ties keep the earliest index, because the comparison is strict; 0 is returned when nothing
	 * is longer than 0, including for an empty list.
	 */
	public int getLongestNoteIndex()
	{
		double longest=0;
		int index=0;
		for (int i=0;i<size();i++)
		{
			NoteAndRestInfo info=get(i);
			if (info.noteLength>longest)
			{
				longest=info.noteLength;
				index=i;
			}
		}
		return index;
	}
	/**
	 * The first pass finds the maximum note length, and the second collects every index that
	 * equals it; r then picks one of them through RandomUtils. If no note exceeds 0, every event
	 * with noteLength 0 is a candidate.
	 */
	public int sampleOneOfLongestNoteIndex(Random r)
	{
		double longest=0;
		for (int i=0;i<size();i++)
		{
			NoteAndRestInfo info=get(i);
			if (info.noteLength>longest)
			{
				longest=info.noteLength;
			}
		}
		ArrayList<Integer> indices=new ArrayList<Integer>();
		for (int i=0;i<size();i++)
		{
			if (get(i).noteLength==longest)
			{
				indices.add(i);
			}
		}
		return RandomUtils.sampleUniformObjectDistribution(r,indices);
	}
	/**
	 * Finds the adjacent pair with the smallest combined length, and the pair must be strictly
	 * shorter than the total length. For lengths 2,1,1,4 (total 8) the pairs are 3,2,5, so the
	 * result is 1. With fewer than two events it returns 0.
	 */
	public int getShortestNotePairStartIndex()
	{
		int len=size()-1;
		double minl=getLength();
		int index=0;
		for (int i=0;i<len;i++)
		{
			NoteAndRestInfo 
			info1=get(i),info2=get(i+1);
			double combined=info1.getLength()+info2.getLength();
			if (combined<minl)
			{
				minl=combined;
				index=i;
			}
		}
		return index;
	}
	/**
	 * Note time divided by total length; an empty list gives 0/0.0, which is NaN.
	 */
	public double getNoteDurationIntensity()
	{
		double length=getLength();
		double totalNoteLength=0;
		for (int i=0;i<size();i++)
		{
			totalNoteLength+=get(i).noteLength;
		}
		return totalNoteLength/length;
	}
	/**
	 * Counts events with positive note length per unit of total length; for example, 4 notes over
	 * length 16 gives 0.25.
	 */
	public double getBeatIntensity()
	{
		double length=getLength();
		int totalBeats=0;
		for (int i=0;i<size();i++)
		{
			if (get(i).noteLength>0)
			{
				totalBeats++;
			}
		}
		return totalBeats/length;
	}
	/**
	 * Sums the absolute index steps and divides by the total length. For indices 0,2,1 over length
	 * 4 it gives (2+1)/4=0.75.
	 */
	public double getNoteIndexChangeIntensity()
	{
		double length=getLength();
		int totalChanges=0;
		NoteAndRestInfo previous=null;
		for (int i=0;i<size();i++)
		{
			NoteAndRestInfo info=get(i);
			if (previous!=null)
			{
				totalChanges+=Math.abs(previous.noteIndex-info.noteIndex);
			}
			previous=info;
		}
		return totalChanges/length;
	}
	public NRIList()
	{
		
	}
	/**
	 * scale ends up as the noteSet of the last argument; with no arguments it stays null.
	 */
	public NRIList(NoteAndRestInfo...infos)
	{
		for (NoteAndRestInfo info:infos)
		{
			scale=info.noteSet;
			add(info);
		}
	}
	/**
	 * The length of nls sets the event count.
	 */
	public NRIList(RelativeNoteSetInfo noteSet, int[] nis, int[] nls, int[] rls)
	{
		addUsingArrays(noteSet, nis, nls, rls, nls.length);
	}
	public NRIList(RelativeNoteSetInfo noteSet, int[] nis, int[] nls, int[] rls, int maxn)
	{
		addUsingArrays(noteSet, nis, nls, rls, maxn);
	}
	/**
	 * Each array is cycled by modulo, so shorter arrays repeat. With nis {0,2} and maxn 3 the note
	 * indices are 0,2,0. An empty array with maxn>0 throws ArithmeticException, and scale is not
	 * assigned here.
	 */
	void addUsingArrays(RelativeNoteSetInfo noteSet, int[] nis, int[] nls, int[] rls, int maxn)
	{
		for (int i=0;i<maxn;i++)
		{
			add(new NoteAndRestInfo(noteSet,nis[i%nis.length],nls[i%nls.length],rls[i%rls.length]));
		}
	}
	/**
	 * A shorter list is padded with end rest. A longer list is trimmed from the end: a trailing
	 * event no longer than the excess is removed, otherwise reduceLength cuts it. For lengths
	 * 4,4,4 and target 6, the excess of 6 removes the last event, then the excess of 2 shortens
	 * the new last event. Equal lengths change nothing, and the loop runs until the total no
	 * longer exceeds length.
	 */
	public NRIList setLength(double length, double minNoteLength)
	{
		double 
		initlen=getLength();
		if (initlen<length) //we stretch the last note or add a final note
		{
			addEndRest(length-initlen);
		}
		else
		{
			while (getLength()>length)
			{
				double
				reduce=getLength()-length;
				NoteAndRestInfo
				info=get(size()-1);
				if (info.getLength()<=reduce) //note or final rest completely neutralized
				{
					remove(size()-1);
				}
				else //shortened given the reduce length
				{
					info.reduceLength(reduce, minNoteLength);
				}
			}
		}
		return this;
	}
	/**
	 * An empty list gets a single rest event with a null noteSet; otherwise the last event's rest
	 * grows, so no event is added.
	 */
	public void addEndRest(double restlen)
	{
		if (size()==0)
		{
			add(new NoteAndRestInfo(null,0,0,restlen));
		}
		else
		{
			get(size()-1).restLength+=restlen;
		}
	}
	/**
	 * Inserting at index 0 shifts the position of every existing event by restlen.
	 */
	public void addStartRest(RelativeNoteSetInfo noteSet, double restlen)
	{
		add(0,new NoteAndRestInfo(noteSet,0,0,restlen));
	}
	public int[] getNoteIndexPattern()
	{
		int i=0,
		pattern[]=new int[size()];
		while (i<size())
		{
			pattern[i]=get(i).noteIndex;
			i++;
		}
		return pattern;
	}
	public double[] getNoteLengthPattern()
	{
		int i=0;
		double[] pattern=new double[size()];
		while (i<size())
		{
			pattern[i]=get(i).noteLength;
			i++;
		}
		return pattern;
	}
	public double[] getRestLengthPattern()
	{
		int i=0;
		double[] pattern=new double[size()];
		while (i<size())
		{
			pattern[i]=get(i).restLength;
			i++;
		}
		return pattern;
	}
	public double getLength()
	{
		double sum=0;
		for (NoteAndRestInfo nri:list)
		{
			sum+=nri.getLength();
		}
		return sum;
	}
	/**
	 * ri wraps modulo size, and only noteSet is taken from that event. Both new events have no
	 * rest, and this list is left unchanged.
	 */
	public NoteAndRestInfo[] splitNoteNoRestCopy(int ri, double duration1, double duration2, int note1, int note2)
	{
		NoteAndRestInfo
		note,
		newnotes[]=new NoteAndRestInfo[2];
		note=get(ri%size());
		newnotes[0]=new NoteAndRestInfo(note.noteSet,note1,duration1,0);
		newnotes[1]=new NoteAndRestInfo(note.noteSet,note2,duration2,0);
		return newnotes;
	}
	public NRIList performTransformation(MusicSectionInfo msi, NRIListTransformationInterface transformer)
	{
		NRIList
		rhythmpattern=transformer.transform(msi,this,0);
		return rhythmpattern;
	}
	public NRIList performTransformations(NRITransformationInterface reptransformer,NRITransformationData data, int maxrepetitions)
	{
		return performTransformations(null,reptransformer,data,maxrepetitions);
	}
	public NRIList performTransformations(NRITransformationInterface reptransformer, int maxrepetitions)
	{
		return performTransformations(null,reptransformer,null,maxrepetitions);
	}
	public NRIList performTransformations(NoteAndRestInfoFilter filter, NRITransformationInterface reptransformer, int maxrepetitions)
	{
		return performTransformations(filter,reptransformer,null,maxrepetitions);
	}
	/**
	 * Events rejected by the filter are copied through unchanged. Accepted events go to the
	 * transformer with their index and this list, and an empty expansion keeps a copy of the
	 * original event. A non-empty expansion is added as returned, not copied. When no data is
	 * given, it is created at the first accepted event with globalIndexFraction i/size, for
	 * example 2/8=0.25.
	 */
	public NRIList performTransformations(NoteAndRestInfoFilter filter, NRITransformationInterface reptransformer, NRITransformationData data, int maxrepetitions)
	{
		NRIList
		expansion,
		rhythmpattern=new NRIList();
		NoteAndRestInfo
		info;
		for (int i=0;i<size();i++)
		{
			info=get(i);
			if (filter!=null && !filter.accept(i,this))
			{
				rhythmpattern.add(info.copy());
			}
			else
			{
				if (data==null)
				{
					data=new NRITransformationData();
					data.globalIndexFraction=((double)i)/size();
				}
				expansion=reptransformer.transform(i,this,data);
				if (expansion.size()==0) //by default add the note again
				{
					rhythmpattern.add(info.copy());
				}
				else
				{
					rhythmpattern.addAll(expansion);
				}
			}
		}
		return rhythmpattern;
	}
	/**
	 * Changes the list in place: the event at ri (wrapped) is replaced, and its second half is
	 * inserted at ri+1. For noteLength 4, pcr1 0.5, rest 2 and pcr2 0.5 the result is notes 2,2
	 * with rests 1,1. A zero-length first part takes one unit from the rest or from the second
	 * part; a zero-length second part takes one unit from the rest.
	 */
	public NRIList splitNote(int ri, double pcr1, double pcr2, int note1, int note2)
	{
		ri=ri%size();
		NoteAndRestInfo note=get(ri);
		double 
		noteLength=note.noteLength,
		duration1=noteLength*pcr1,
		duration2=noteLength-duration1,
		restLength=note.restLength,
		restLen2,
		restLen1;
		// A note of one unit or less with no rest cannot give two parts of at least one unit each,
		// so the list is returned unchanged.
		if (noteLength<=1.0 && restLength==0)
		{
			return this;
		}
		if (duration1==0) //take one length unit from the rest (or the second note) and assign it to the first note
		{
			if (restLength>0)
			{
				restLength-=1;
			}
			else
			{
				duration2-=1;
			}
			duration1+=1;
		}
		if (duration2==0 && restLength>0)
		{
			restLength-=1;
			duration2+=1;
		}
		restLen1=restLength*pcr2;
		restLen2=restLength-restLen1;
		NoteAndRestInfo newNote1=new NoteAndRestInfo(note.noteSet,note1,duration1,restLen1);
		NoteAndRestInfo newNote2=new NoteAndRestInfo(note.noteSet,note2,duration2,restLen2);
		set(ri,newNote1);
		add(ri+1,newNote2);
		return this;
	}
	public String toAbsoluteString()
	{
		StringBuilder 
		sb=new StringBuilder();
		sb.append("[");
		for (int i=0;i<size();i++)
		{
			sb.append(get(i).toAbsoluteString());
			if (i!=size()-1)
			{
				sb.append(", ");
			}
		}
		sb.append("]");
		return sb.toString();
	}
	/**
	 * Uses each event's toString instead of toAbsoluteString.
	 */
	public String toAbsoluteNumericalString()
	{
		StringBuilder 
		sb=new StringBuilder();
		sb.append("[");
		for (int i=0;i<size();i++)
		{
			sb.append(get(i).toString());
			if (i!=size()-1)
			{
				sb.append(", ");
			}
		}
		sb.append("]");
		return sb.toString();
	}
	/**
	 * Each event except the last whose noteLength is at least approachnotelen+minlen becomes a
	 * structural note shortened by approachnotelen, followed by an approach note. The approach
	 * note aims at the next event's index plus a cycled offset and takes over the original rest.
	 * For noteLength 4, approach 1, next index 5 and offset -1 the result is a 3-long note, then a
	 * 1-long note at index 4.
	 */
	public NRIList createSimpleApproachNotes(int approachnotelen, int minlen, int[] noteindices)
	{
		NRIList
		result=new NRIList();
		NoteAndRestInfo
		nri2,
		nri3[];
		for (int i=0;i<size();i++)
		{
			NoteAndRestInfo
			info=get(i);
			if (i!=size()-1 && info.noteLength>=approachnotelen+minlen) //split note length in approach notes
			{
				nri2=get(i+1);
				nri3=splitNoteNoRestCopy(i,info.noteLength-approachnotelen,approachnotelen,info.noteIndex,nri2.noteIndex+noteindices[i%noteindices.length]);
				nri3[0].semantics=NoteSemantics.STRUCTURAL;
				nri3[1].semantics=NoteSemantics.APPROACH;
				nri3[1].restLength=info.restLength;
				result.add(nri3[0]);
				result.add(nri3[1]);
			}
			else
			{
				result.add(info.copy());
			}
		}
		return result;
	}
	/**
	 * Works like createSimpleApproachNotes, but the second note uses the midpoint by integer
	 * division: indices 0 and 5 give 2, and -5 and 0 give -2, because Java truncates toward zero.
	 */
	public NRIList createSimplePassingNotes(int passingnotelen, int minlen)
	{
		NRIList
		result=new NRIList();
		NoteAndRestInfo
		nri2,
		nri3[];
		for (int i=0;i<size();i++)
		{
			NoteAndRestInfo
			info=get(i);
			if (i!=size()-1 && info.noteLength>=passingnotelen+minlen) //split note length in passing notes
			{
				nri2=get(i+1);
				nri3=splitNoteNoRestCopy(i,info.noteLength-passingnotelen,passingnotelen,info.noteIndex,(info.noteIndex+nri2.noteIndex)/2);
				nri3[0].semantics=NoteSemantics.STRUCTURAL;
				nri3[1].semantics=NoteSemantics.PASSING;
				nri3[1].restLength=info.restLength;
				result.add(nri3[0]);
				result.add(nri3[1]);
			}
			else
			{
				result.add(info.copy());
			}
		}
		return result;
	}
	/**
	 * Only STRUCTURAL events are replaced, by whatever embellishRelative returns; those events are
	 * added without copying.
	 */
	public NRIList embellishAllStructuralNotesRelative(NRIList rel)
	{
		NoteAndRestInfo
		info;
		NRIList
		relEmbelInfoList=new NRIList();
		for (int i=0;i<size();i++)
		{
			info=get(i);
			if (info.semantics!=NoteSemantics.STRUCTURAL)
			{
				relEmbelInfoList.add(info.copy());
			}
			else
			{
				relEmbelInfoList.addAll(info.embellishRelative(rel));
			}
		}
		return relEmbelInfoList;
	}
	/**
	 * j advances only on structural events, so the rels cycle skips over non-structural ones.
	 */
	public NRIList embellishAllStructuralNotesRelative(NRIList[] rels)
	{
		NoteAndRestInfo
		info;
		NRIList
		relEmbelInfoList=new NRIList();
		int j=0;
		for (int i=0;i<size();i++)
		{
			info=get(i);
			if (info.semantics!=NoteSemantics.STRUCTURAL)
			{
				relEmbelInfoList.add(info.copy());
			}
			else
			{
				relEmbelInfoList.addAll(info.embellishRelative(rels[j++%rels.length]));
			}
		}
		return relEmbelInfoList;
	}
	public NRIList embellishAllRelative(NRIList rel)
	{
		return embellishAllRelative(new NRIList[]{rel});
	}
	/**
	 * Every event is replaced, and j advances on each one, so rels is used cyclically by event
	 * index.
	 */
	public NRIList embellishAllRelative(NRIList[] rels)
	{
		NoteAndRestInfo
		info;
		NRIList
		relEmbelInfoList=new NRIList();
		int j=0;
		for (int i=0;i<size();i++)
		{
			info=get(i);
			relEmbelInfoList.addAll(info.embellishRelative(rels[j++%rels.length]));
		}
		return relEmbelInfoList;
	}
	/**
	 * The length of each structural event is cut into notes from breakupNoteLengths, each followed
	 * by a rest capped at what remains, with note indices offset cyclically. It stops when the
	 * next note does not fit, and the remainder becomes a rest at index 0. For length 5, breakup
	 * {2}, rests {1} and offsets {0,1} the result is note 2 + rest 1, then note 2 at index+1 +
	 * rest 0.
	 */
	public NRIList embellishSimpleStructuralNotes(int[] breakupNoteLengths, int[] restLengths, int[] noteOffsets)
	{
		NRIList
		relEmbelInfoList=new NRIList();
		for (int i=0;i<size();i++)
		{
			NoteAndRestInfo
			info=get(i);
			if (info.semantics==NoteSemantics.STRUCTURAL)
			{
				double
				len=info.getLength(),
				noteLen,restLen;
				for (int k=0;len>0;k++)
				{
					noteLen=breakupNoteLengths[k%breakupNoteLengths.length];
					if (len<noteLen)
					{
						break;
					}
					len-=noteLen;
					restLen=Math.min(len,restLengths[k%restLengths.length]);
					len-=restLen;
					NoteAndRestInfo
					n=new NoteAndRestInfo(info.noteSet,info.noteIndex+noteOffsets[k%noteOffsets.length],noteLen,restLen);
					n.semantics=NoteSemantics.STRUCTURAL_EMBELLISHED;
					relEmbelInfoList.add(n);
				}
				if (len>0)
				{
					NoteAndRestInfo
					n=new NoteAndRestInfo(info.noteSet,0,0,len);
					relEmbelInfoList.add(n);
				}
			}
			else
			{
				relEmbelInfoList.add(info.copy());
			}
		}
		return relEmbelInfoList;
	}
	public NRIList negateNoteIndices()
	{
		int i;
		for (i=0;i<size();i++)
		{
			NoteAndRestInfo info=get(i);
			info.noteIndex=-info.noteIndex;
		}
		return this;
	}
	/**
	 * Reflects every index around the center's index: new = 2c - old, so for center 3, 5 becomes
	 * 1. The center maps to itself, so later iterations still read its original value.
	 */
	public NRIList mirrorNoteIndex(int index)
	{
		NoteAndRestInfo 
		center=get(index),
		info;
		int 
		i=0,d;
		while (i<size())
		{
			info=get(i);
			d=center.noteIndex-info.noteIndex;
			info.noteIndex=center.noteIndex+d;
			i++;
		}
		return this;
	}
	public NRIList transpose(int offset)
	{
		int i=0;
		while (i<size())
		{
			get(i).transpose(offset);
			i++;
		}
		return this;
	}
	/**
	 * These accessors delegate to the backing ArrayList; set and add return this so calls can be
	 * chained.
	 */
	public NRIList set(int index, NoteAndRestInfo nri)
	{
		list.set(index,nri);
		return this;
	}
	public NRIList add(NoteAndRestInfo nri)
	{
		list.add(nri);
		return this;
	}
	public NRIList add(int index, NoteAndRestInfo nri)
	{
		list.add(index,nri);
		return this;
	}
	public NRIList addAll(Collection<? extends NoteAndRestInfo> c)
	{
		list.addAll(c);
		return this;
	}
	public NRIList addAll(NRIList c)
	{
		list.addAll(c.list);
		return this;
	}
	public int size()
	{
		return list.size();
	}
	public NoteAndRestInfo get(int index)
	{
		return list.get(index);
	}
	public void remove(int index)
	{
		list.remove(index);
	}
	/**
	 * Lengthens a note only by borrowing from that event's own rest. Note 1 with rest 2 and
	 * minimum 3 becomes note 3 with rest 0. Note 1 with rest 1 becomes note 2 with rest 0, and a
	 * message is printed.
	 */
	public void enforceMinNoteLength(int minNoteLength)
	{
		int i=0;
		double
		diff;
		NoteAndRestInfo info;
		while (i<size())
		{
			info=get(i);
			if (info.noteLength<minNoteLength)
			{
				//check to see whether we can find some length from the rests
				diff=Math.min(minNoteLength-info.noteLength,info.restLength);
				info.noteLength+=diff;
				info.restLength-=diff;
				if (info.noteLength<minNoteLength)
				{
					println(this+" was unable to fix the problem with minNoteLength but it is possible to do this but it takes some more effort :)");
				}
			}
			i++;
		}
	}
	/**
	 * Unlike getPositionFor, this prints nothing: index 0 gives 0, and an index past size throws
	 * from ArrayList.get.
	 */
	public double getLengthBefore(int index)
	{
		double 
		l=0;
		for (int i=0;i<index;i++)
		{
			l+=get(i).getLength();
		}
		return l;
	}
	/**
	 * Cycles copies of the events from index 0 until minDuration is reached, and reduceLength cuts
	 * the last copy by the overshoot. For lengths 3,2 and minDuration 7 the result is 3,2,2.
	 * current starts at 0, so the early copy happens only when minDuration is 0 or less. An empty
	 * list with a positive minDuration divides by zero in i%size().
	 */
	public NRIList increaseLengthRepeatCopy(int minDuration)
	{
		NRIList
		result=new NRIList();
		result.scale=scale;
		double
		current=0;
		int
		i=0;
		if (current>=minDuration)
		{
			return copy();
		}
		NoteAndRestInfo
		info;
		double
		l;
		while (current<minDuration)
		{	
			info=get(i%size()).copy();
			l=info.getLength();
			if (l+current>minDuration)
			{
				info.reduceLength(l+current-minDuration,0);
			}
			if (info.noteLength>=0)
			{
				result.add(info);
			}
			current+=l;
			i++;
		}
		return result;
	}
	/**
	 * Returns the backing list's iterator, so its remove() changes this list.
	 */
	@Override
	public Iterator<NoteAndRestInfo> iterator()
	{
		return list.iterator();
	}
	/**
	 * The list and every event end up referring to the same info object.
	 */
	public NRIList setRelativeNoteSetInfo(RelativeNoteSetInfo info)
	{
		scale=info;
		for (NoteAndRestInfo i:list)
		{
			i.noteSet=info;
		}
		return this;
	}
	/**
	 * The event at index is replaced by solution's first event, and the rest are inserted after it
	 * in order, without copying. An empty solution leaves the list unchanged rather than removing
	 * the event.
	 */
	public void replaceAndInsert(int index, NRIList solution)
	{
		if (solution.size()>0)
		{
			list.set(index,solution.get(0));
			for (int i=1;i<solution.size();i++)
			{
				list.add(index+i,solution.get(i));
			}
		}
	}
	public void setAllNoteIndices(int index)
	{
		for (NoteAndRestInfo nri:list)
		{
			nri.noteIndex=index;
		}
	}
	/**
	 * Copies events from start to the end; a start at or past size gives an empty list that shares
	 * scale.
	 */
	public NRIList getAllFrom(int start)
	{
		NRIList transf=new NRIList();
		transf.setRelativeNoteSetInfo(scale);
		for (int i=start;i<list.size();i++)
		{
			transf.add(list.get(i).copy());
		}
		return transf;
	}
	/**
	 * The pattern cycles over the events, and a 0 entry moves the event's whole length into its
	 * rest, so positions stay the same. The pattern {1,0} silences every second event.
	 */
	public void removeAfterPattern(int[] eventsToRemove)
	{
		for (int i=0;i<list.size();i++)
		{
			NoteAndRestInfo nri=list.get(i);
			int j=i%eventsToRemove.length;
			if (eventsToRemove[j]==0) //remove event by making it a rest
			{
				double len=nri.getLength();
				nri.noteLength=0;
				nri.restLength=len;
			}
		}
	}
	/**
	 * Acts only when the list length exceeds lg; the note never goes below min.
	 */
	public void shortenLongestNote(double lg, double min)
	{
		// Only the longest note is cut, by the full excess, and min can stop it short. For total
		// 10, lg 8, longest note 3 and min 2, the note becomes 2 and the total becomes 9.
		double 
		diff=getLength()-lg;
		if (diff>0)
		{
			int j=getLongestNoteIndex();
			NoteAndRestInfo nri=get(j);
			nri.noteLength=Math.max(min,nri.noteLength-diff);
		}
	}
	/**
	 * Candidates must be splittable and longer in measure fraction than expected. Each scores
	 * avgNoteDuration / 2^mapped / its length, where mapped is the distribution value at its
	 * relative position; the lowest score wins, and 0 is returned if nothing qualifies. For total
	 * 16 with 4 notes (average 4), an 8-long event at position 8 with mapped 1 scores 4/2/8=0.25.
	 */
	public int getBestSplitIndex(MapDouble1DTo1D distribution, NoteLengthSemantics expectedNoteLengthSemantics)
	{
		double 
		shortesttime,ft,
		mappedTime,
		len=getLength(),
		noteintensity=getBeatIntensity(),
		avgNoteDuration=1/noteintensity;
		NoteAndRestInfo
		info;
		int
		j=0,
		index=0;
		double position=0;
		shortesttime=Double.POSITIVE_INFINITY;
		while (j<size())
		{
			info=get(j);
			if (info.length_semantics.canSplit() && info.length_semantics.getMeasureFractionLength()>expectedNoteLengthSemantics.getMeasureFractionLength())
			{
				mappedTime=distribution.getMapDouble1DTo1D(position/len);
				ft=info.getLength();
				ft=avgNoteDuration/Math.pow(2,mappedTime)/ft;//fraction (so lower than 1) to halve of the shortest note possible
				if (ft<shortesttime)
				{
					shortesttime=ft;
					index=j;
				}
			}
			position+=info.getLength();
			j++;
		}
		return index;
	}
	/**
	 * Uses the same score as getBestSplitIndex without the canSplit test, and returns the lowest
	 * score itself; it is positive infinity when no event qualifies.
	 */
	public double getMinDecreaseFraction(MapDouble1DTo1D distribution, NoteLengthSemantics expectedNoteLengthSemantics)
	{
		double 
		ft,mappedTime,
		len=getLength(),
		noteintensity=getBeatIntensity(),
		avgNoteDuration=1/noteintensity;
		NoteAndRestInfo
		info;
		int j=0;
		double
		position=0,
		shortesttime=Double.POSITIVE_INFINITY;
		while (j<size())
		{
			info=get(j);
			if (info.length_semantics.getMeasureFractionLength()>expectedNoteLengthSemantics.getMeasureFractionLength())
			{
				mappedTime=distribution.getMapDouble1DTo1D(position/len);
				ft=info.getLength();
				ft=avgNoteDuration/Math.pow(2,mappedTime)/ft;//fraction (so lower than 1) to halve of the shortest note possible
				if (ft<shortesttime)
				{
					shortesttime=ft;
				}
			}
			position+=info.getLength();
			j++;
		}
		return shortesttime;
	}
	/**
	 * Counts the longest run of consecutive sounding events with the same index; a rest resets the
	 * run. Indices 2,2,rest,2,2,2 give 3. The result is at least 1, even for an empty list.
	 */
	public int getMaxSameNoteIndexInRowCount()
	{
		NoteAndRestInfo nri;
		int i,count,maxcount=1,previndex=-83284;
		count=1;
		previndex=-83284;
		i=0;
		while (i<size())
		{
			nri=get(i);
			if (nri.noteLength==0) //rest, break the run
			{
				count=1;
				previndex=-83284;
			}
			if (previndex==nri.noteIndex)
			{
				count++;
				if (count>maxcount)
				{
					maxcount=count;
				}
			}
			else
			{
				count=1;
			}
			previndex=nri.noteLength==0?-83284:nri.noteIndex;
			i++;
		}
		return maxcount;
	}
	/**
	 * Changes made through the returned iterator go straight into this list.
	 */
	public ListIterator<NoteAndRestInfo> listIterator()
	{
		return list.listIterator();
	}
	/**
	 * A positive maxsize calls nuke on events from that index on, and otherwise nuke is called on
	 * all events; none are removed from the list.
	 */
	public void setMaxSize(int maxsize)
	{
		if (maxsize>0)
		{
			for (int i=maxsize;i<list.size();i++)
			{
				list.get(i).nuke();
			}
		}
		else
		{
			for (NoteAndRestInfo ni:list)
			{
				ni.nuke();
			}
		}
	}
	/**
	 * Sums only the note parts, so rests are excluded, unlike getLength.
	 */
	public double getTotalNoteLength()
	{
		double sum=0;
		for (NoteAndRestInfo nri:this)
		{
			sum+=nri.noteLength;
		}
		return sum;
	}
}
