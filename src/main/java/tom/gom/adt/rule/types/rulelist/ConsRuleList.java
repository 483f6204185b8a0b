/*
 * Represents a non-empty link of a rule list as an immutable hash-consed node, holding a rule head
 * and a list tail. make stores both children as given, without the splicing ConsCondAnd.make does,
 * fills the shared static proto and asks the factory for the matching instance. Rule and RuleList
 * in this file are the imported abstract types from tom.gom.adt.rule.types, which shadow this
 * package's class of the same name. The superclass is written in full so that it reaches this
 * package's RuleList, with its length, reverse and toStringBuilder. Setters return new lists and
 * leave the original untouched.
 */
package tom.gom.adt.rule.types.rulelist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Rule;
import tom.gom.adt.rule.types.RuleList;
import tom.library.sl.Visitable;

public final class ConsRuleList extends tom.gom.adt.rule.types.rulelist.RuleList implements Visitable {
  private ConsRuleList() {}
  private int hashCode;
  /**
   * Reused lookup key that each make call overwrites before the factory call.
   */
  private static ConsRuleList proto = new ConsRuleList();
  private Rule _HeadRuleList;
  private RuleList _TailRuleList;

  /**
   * Accepts any RuleList as the tail, so nothing here forces the chain to end in EmptyRuleList.
   */
  public static ConsRuleList make(Rule _HeadRuleList, RuleList _TailRuleList) {
    proto.initHashCode(_HeadRuleList, _TailRuleList);
    return (ConsRuleList) factory.build(proto);
  }

  private void init(Rule _HeadRuleList, RuleList _TailRuleList, int hashCode) {
    this._HeadRuleList = _HeadRuleList;
    this._TailRuleList = _TailRuleList;
    this.hashCode = hashCode;
  }

  private void initHashCode(Rule _HeadRuleList, RuleList _TailRuleList) {
    this._HeadRuleList = _HeadRuleList;
    this._TailRuleList = _TailRuleList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsRuleList";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Shares the children and the cached hash with the original.
   */
  public SharedObject duplicate() {
    ConsRuleList clone = new ConsRuleList();
    clone.init(_HeadRuleList, _TailRuleList, hashCode);
    return clone;
  }

  /**
   * Compares by symbol name, then by the head rule's LPO order, then by the tail's.
   */
  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsRuleList tco = (ConsRuleList) ao;
    int _HeadRuleListCmp = _HeadRuleList.compareToLPO(tco._HeadRuleList);
    if(_HeadRuleListCmp != 0) {
      return _HeadRuleListCmp;
    }
    int _TailRuleListCmp = _TailRuleList.compareToLPO(tco._TailRuleList);
    if(_TailRuleListCmp != 0) {
      return _TailRuleListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares the cached hashes first, then the names, then the head and tail. A distinct object
   * equal in every field makes the method throw.
   */
  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsRuleList tco = (ConsRuleList) ao;
    int _HeadRuleListCmp = _HeadRuleList.compareTo(tco._HeadRuleList);
    if(_HeadRuleListCmp != 0) {
      return _HeadRuleListCmp;
    }
    int _TailRuleListCmp = _TailRuleList.compareTo(tco._TailRuleList);
    if(_TailRuleListCmp != 0) {
      return _TailRuleListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Head and tail are compared by identity.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsRuleList) {
      ConsRuleList peer = (ConsRuleList) obj;
      return _HeadRuleList == peer._HeadRuleList && _TailRuleList == peer._TailRuleList;
    }
    return false;
  }

  public boolean isConsRuleList() {
    return true;
  }

  public Rule getHeadRuleList() {
    return _HeadRuleList;
  }

  public RuleList setHeadRuleList(Rule set_arg) {
    return make(set_arg, _TailRuleList);
  }

  public RuleList getTailRuleList() {
    return _TailRuleList;
  }

  /**
   * Keeps the head and puts any list after it, without checks.
   */
  public RuleList setTailRuleList(RuleList set_arg) {
    return make(_HeadRuleList, set_arg);
  }

  /**
   * Writes the binary ConsRuleList(head, tail) form, not the variadic RuleList(...) form that
   * RuleList.fromTerm in this package reads.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadRuleList.toATerm(), _TailRuleList.toATerm()});
  }

  /**
   * Only the name is checked. The head is decoded as a rule and the tail as a list, and any other
   * term yields null.
   */
  public static RuleList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Rule.fromTerm(appl.getArgument(0)),
            RuleList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadRuleList;
      case 1: return _TailRuleList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 needs a Rule and index 1 needs a RuleList, and other indexes throw.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Rule) v, _TailRuleList);
      case 1: return make(_HeadRuleList, (RuleList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Rule) childs[0], (RuleList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadRuleList, _TailRuleList};
  }

  /**
   * Adds the head hash shifted left by 8 plus the tail hash into a, then mixes it with a
   * per-symbol seed and the arity 2.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x2761e100;
    c = getArity();
    a += (_HeadRuleList.hashCode() << 8);
    a += _TailRuleList.hashCode();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
}
