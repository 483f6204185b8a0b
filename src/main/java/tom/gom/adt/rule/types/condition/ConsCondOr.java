/*
 * Represents one cell of a right-nested disjunction list of Condition values: a head condition and
 * a tail that, once make has normalised them, is a ConsCondOr or an EmptyCondOr. make reshapes its
 * arguments, and realMake loads the shared static proto with the children and their hash.
 * factory.build then supplies the instance the caller gets. Setters and child updates never assign
 * fields; they build a new cell through make. The cached hash, equivalent and both comparison
 * methods all read the same two child fields.
 */
package tom.gom.adt.rule.types.condition;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Condition;
import tom.gom.adt.rule.types.Rule;
import tom.gom.adt.rule.types.RuleList;
import tom.gom.adt.rule.types.Term;
import tom.gom.adt.rule.types.TermList;
import tom.library.sl.Visitable;

public final class ConsCondOr extends CondOr implements Visitable  {
  private int hashCode;
  /**
   * Scratch instance that each realMake call overwrites; fromTerm also reads its symbol name.
   */
  private static ConsCondOr proto = new ConsCondOr();
  private  Condition _HeadCondOr;
  private  Condition _TailCondOr;

  private ConsCondOr() {}

  private static boolean tom_equal_term_char(char t1, char t2) {
    return t1 == t2;
  }
  private static boolean tom_is_sort_char(char t) {
    return true;
  }
  private static boolean tom_equal_term_String(String t1, String t2) {
    return t1.equals(t2);
  }
  private static boolean tom_is_sort_String(String t) {
    return (t instanceof String);
  }
  private static boolean tom_equal_term_int(int t1, int t2) {
    return t1 == t2;
  }
  private static boolean tom_is_sort_int(int t) {
    return true;
  }
  private static boolean tom_equal_term_Rule(Object t1, Object t2) {
    return t1 == t2;
  }
  private static boolean tom_is_sort_Rule(Object t) {
    return (t instanceof Rule);
  }
  private static boolean tom_equal_term_RuleList(Object t1, Object t2) {
    return t1 == t2;
  }
  private static boolean tom_is_sort_RuleList(Object t) {
    return (t instanceof RuleList);
  }
  private static boolean tom_equal_term_TermList(Object t1, Object t2) {
    return t1 == t2;
  }
  private static boolean tom_is_sort_TermList(Object t) {
    return (t instanceof TermList);
  }
  private static boolean tom_equal_term_Condition(Object t1, Object t2) {
    return t1 == t2;
  }
  private static boolean tom_is_sort_Condition(Object t) {
    return (t instanceof Condition);
  }
  private static boolean tom_equal_term_Term(Object t1, Object t2) {
    return t1 == t2;
  }
  private static boolean tom_is_sort_Term(Object t) {
    return (t instanceof Term);
  }

  
      /**
       * Example with plain conditions A and B: make(A, B) sees that B is not a list, so it
       * computes make(B, Empty), which reaches realMake(B, Empty). The outer call then finds a
       * cons tail and returns realMake(A, Cons(B, Empty)). An empty head returns the tail exactly
       * as given, without wrapping it.
       */
      public  static Condition make( Condition  _HeadCondOr,  Condition  _TailCondOr) {
        // invariant : (A||B)||C = A||(B||C)
        if (_HeadCondOr.isEmptyCondOr()){
          return _TailCondOr;
        } else if (_HeadCondOr.isConsCondOr()){
          // A cons head is unfolded: its tail is first joined to the given tail, then its head is
          // put in front, so nested or-lists end up right-nested with one element per cell.
          return make(_HeadCondOr.getHeadCondOr(), make(_HeadCondOr.getTailCondOr(), _TailCondOr));
        } else if (_TailCondOr.isConsCondOr() || _TailCondOr.isEmptyCondOr()){
          // This is the only branch that builds a cell: the head is a single condition and the
          // tail is already a list.
          return realMake( _HeadCondOr,  _TailCondOr);
        } else {
          // tail is not a list: wrap it into a single-element list
          return make( _HeadCondOr,make(_TailCondOr,EmptyCondOr.make()));
        }
      }
      
    /**
     * Both children and their hash are written into proto before build is asked for the result,
     * and the cast assumes build hands back a ConsCondOr.
     */
    private  static ConsCondOr realMake( Condition  _HeadCondOr,  Condition  _TailCondOr) {
      proto.initHashCode( _HeadCondOr, _TailCondOr);
      return (ConsCondOr) factory.build(proto);
                
  }

  private void init(Condition _HeadCondOr, Condition _TailCondOr, int hashCode) {
    this._HeadCondOr = _HeadCondOr;
    this._TailCondOr = _TailCondOr;
    this.hashCode = hashCode;
  }
  /**
   * The fields must be set before hashFunction runs, because the hash reads both children.
   */
  private void initHashCode(Condition _HeadCondOr, Condition _TailCondOr) {
    this._HeadCondOr = _HeadCondOr;
    this._TailCondOr = _TailCondOr;
    this.hashCode = hashFunction();
  }

  public  String symbolName() {
    return "ConsCondOr";
  }


  private int getArity() {
    return 2;
  }

  /**
   * The copy keeps the cached hash instead of recomputing it and has its own fields, so later
   * writes into proto do not change it.
   */
  public SharedObject duplicate() {
    ConsCondOr clone = new ConsCondOr();
    clone.init(_HeadCondOr,_TailCondOr, hashCode);
    return clone;
  }
  @SuppressWarnings("unchecked")
  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if( ao == this ) {
        return 0;
    }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
        return symbCmp;
    }
    ConsCondOr tco = (ConsCondOr) ao;
    int _HeadCondOrCmp = _HeadCondOr.compareToLPO(tco._HeadCondOr);
    if(_HeadCondOrCmp != 0) {
      return _HeadCondOrCmp;
    }
    int _TailCondOrCmp = _TailCondOr.compareToLPO(tco._TailCondOr);
    if(_TailCondOrCmp != 0) {
      return _TailCondOrCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if( ao == this ) {
        return 0;
    }
    // Differing cached hashes decide at once, so this order follows hash values, and structure
    // only breaks ties.
    if(hashCode != ao.hashCode() ) {
        return ( hashCode < ao.hashCode() ? -1 : 1 );
    }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
        return symbCmp;
    }
    ConsCondOr tco = (ConsCondOr) ao;
    int _HeadCondOrCmp = _HeadCondOr.compareTo(tco._HeadCondOr);
    if(_HeadCondOrCmp != 0) {
      return _HeadCondOrCmp;
    }
    int _TailCondOrCmp = _TailCondOr.compareTo(tco._TailCondOr);
    if(_TailCondOrCmp != 0) {
      return _TailCondOrCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsCondOr) {
      ConsCondOr peer = (ConsCondOr) obj;
      // Children are compared with == rather than equals, so two cells match only when they hold
      // the very same child objects.
      return  (_HeadCondOr==peer._HeadCondOr) && (_TailCondOr==peer._TailCondOr) ;
    }
    return false;
  }



  @Override
  public boolean isConsCondOr() {
    return true;
  }
  @Override
  public Condition getHeadCondOr() {
      return _HeadCondOr;
    }

    @Override
    public Condition setHeadCondOr(
         Condition set_arg) {
      // Goes through make, so an empty argument yields just the tail and a cons argument is
      // spliced in front of it.
      return  make(set_arg, _TailCondOr) ;
    }

    @Override
    public Condition getTailCondOr() {
      return _TailCondOr;
    }

    @Override
    public Condition setTailCondOr(
         Condition set_arg) {
      return  make(_HeadCondOr, set_arg) ;
    }


  @SuppressWarnings("unchecked")
  public ATerm toATerm() {
    // Encodes the cell as a two-argument application named after symbolName, converting both
    // children recursively.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {getHeadCondOr().toATerm() , getTailCondOr().toATerm() });
  }

  @SuppressWarnings("unchecked")
  public static Condition fromTerm(ATerm trm) {
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return ConsCondOr.make(
          (Condition) Condition.fromTerm(appl.getArgument(0)),
          (Condition) Condition.fromTerm(appl.getArgument(1))        );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }
  @SuppressWarnings("unchecked")
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadCondOr;
      case 1: return _TailCondOr;
    
     
	// Any index other than 0 or 1 throws.
	default: throw new IndexOutOfBoundsException();
    }
  }

  @SuppressWarnings("unchecked")
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Rebuilding through make means replacing a child can return a reshaped list, or just the
      // tail when the new head is empty.
      case 0:  return ConsCondOr.make((Condition) v, _TailCondOr);
      case 1:  return ConsCondOr.make(_HeadCondOr, (Condition) v);
     
	default: throw new IndexOutOfBoundsException();
    }
  }
  @SuppressWarnings("unchecked")
  public Visitable setChildren(Visitable[] childs) {
    // Only an array of exactly two children is accepted.
    if(childs.length == 2)
      {
      return ConsCondOr.make((Condition) childs[0],(Condition) childs[1]);
    }
    else {
      throw new IndexOutOfBoundsException();
    }
  }
  @SuppressWarnings("unchecked")
  public Visitable[] getChildren() {
    Visitable[] tmp = new Visitable[getChildCount()];
    tmp[0] = _HeadCondOr;
    tmp[1] = _TailCondOr;
    return tmp;
  }

  
/*
 * Jenkins-style hash built from the children's hash codes
 */
    protected int hashFunction() {
    // a starts from the constant 0x9e3779b9 and absorbs the head hash shifted left by 8 plus the
    // tail hash, so swapping head and tail usually changes it. b is a fixed seed that differs
    // between the classes shown, and c starts at the arity, 2.
    int a = -1640531527; // 0x9e3779b9
    int b = -1071333888;
    int c = getArity();
        a += (_HeadCondOr.hashCode() << 8)  ;
    a += _TailCondOr.hashCode();
    {
    // executes an invertible mix of a,b,c
        // the order is very important and should not be changed
     a -= b; a -= c; a ^= (c>>13);
     b -= c; b -= a; b ^= (a<<8);
     c -= a; c -= b; c ^= (b>>13);
     a -= b; a -= c; a ^= (c>>12);
     b -= c; b -= a; b ^= (a<<16);
     c -= a; c -= b; c ^= (b>>5);
     a -= b; a -= c; a ^= (c>>3);
     b -= c; b -= a; b ^= (a<<10);
     c -= a; c -= b; c ^= (b>>15);
    }
    // Only c is returned after the mix, and int overflow throughout simply wraps.
    return c;
}

}
