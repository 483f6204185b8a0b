/*
 * Represents an immutable, hash-consed SortType production that pairs a GomType with a
 * ProductionList. make fills a single shared prototype with the two children and their combined
 * hash, then lets the shared-object factory return the canonical instance. Identity, equivalent
 * and hashCode therefore all rely on equal structures being the same object. The setters,
 * setChildAt and setChildren rebuild through make rather than changing fields. toATerm and
 * fromTerm map the node to and from a two-argument ATerm application named after symbolName.
 */
package tom.gom.adt.gom.types.production;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.GomType;
import tom.gom.adt.gom.types.ProductionList;
import tom.library.sl.Visitable;

public final class SortType extends tom.gom.adt.gom.types.Production implements Visitable
{
   
  private int hashCode;
  private SortType() {}
 
    /**
     * A scratch instance overwritten on every make call. Leaking it would let a later make change
     * a node someone else holds.
     */
    private static SortType proto = new SortType();
  private GomType _Type;
  private ProductionList _ProductionList;
  
  /**
   * The hash is computed from the children before lookup. Children must therefore be non-null,
   * since hashFunction calls hashCode on both.
   */
  public static SortType make(GomType _Type, ProductionList _ProductionList) {
          proto.initHashCode( _Type, _ProductionList);
    return (SortType) factory.build(proto);

  }
  /**
   * Only duplicate calls this, reusing the stored hash so a copied node keeps exactly the value
   * under which the factory indexed it.
   */
  private void init(GomType _Type, ProductionList _ProductionList, int hashCode) {
    this._Type = _Type;
    this._ProductionList = _ProductionList;
    this.hashCode = hashCode;
  }
  private void initHashCode(GomType _Type, ProductionList _ProductionList) {
    this._Type = _Type;
    this._ProductionList = _ProductionList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "SortType";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Gives the factory a fresh object to keep, because the prototype it was passed will be
   * refilled.
   */
  public SharedObject duplicate() {
    SortType clone = new SortType();
    clone.init(_Type, _ProductionList, hashCode);
    return clone;
  }
  
  public void toStringBuilder(java.lang.StringBuilder buffer) {
buffer.append("SortType(");
_Type.toStringBuilder(buffer);
buffer.append(",");
_ProductionList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by constructor name, then by Type, then by ProductionList, each compared with the same
   * method recursively.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType)o;
    if(ao == (GomAbstractType) this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

SortType tco = (SortType)ao;
int _TypeCmp = _Type.compareToLPO(tco._Type);
if(_TypeCmp != 0) { return _TypeCmp; }
int _ProductionListCmp = _ProductionList.compareToLPO(tco._ProductionList);
if(_ProductionListCmp != 0) { return _ProductionListCmp; }
// Reaching this line means both children compared equal, which with sharing implies the same node,
// already returned as 0 above.
throw new RuntimeException("Unable to compare");  }
 //end compareToLPO
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType)o;
    if(ao == (GomAbstractType) this) { return 0; }
    // The hash decides first. For example, hashes -3 and 7 give -1, so the resulting order is not
    // alphabetical.
    if (this.hashCode() != ao.hashCode()) {return (this.hashCode() < ao.hashCode()) ? -1:1;}
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

SortType tco = (SortType)ao;
int _TypeCmp = _Type.compareTo(tco._Type);
if(_TypeCmp != 0) { return _TypeCmp; }
int _ProductionListCmp = _ProductionList.compareTo(tco._ProductionList);
if(_ProductionListCmp != 0) { return _ProductionListCmp; }
throw new RuntimeException("Unable to compare");  }
 //end compareTo

  
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Holds only when both children are the same objects, which matches how make canonicalises
   * children before building parents.
   */
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof SortType) {
      SortType peer2 = (SortType)peer;
      return true &&  _Type==peer2._Type && _ProductionList==peer2._ProductionList;
    }
    return false;
  }

 public boolean isSortType() { return true; }
  
  public  GomType getType(){
return _Type;
  }

  

  /**
   * Returns a newly made node. The return type is the Production supertype, so callers needing
   * SortType methods must cast.
   */
  public  tom.gom.adt.gom.types.Production setType( GomType set_arg ){
return make(set_arg, _ProductionList);
  }

  public  ProductionList getProductionList(){
return _ProductionList;
  }

  

  public  tom.gom.adt.gom.types.Production setProductionList( ProductionList set_arg ){
return make(_Type, set_arg);
  }

    public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), this.getArity(), false),
new ATerm[] { (ATerm) getType().toATerm(), (ATerm) getProductionList().toATerm()});
  }
  

  /**
   * Yields null for non-application terms or a different name, letting callers try other
   * constructors in turn.
   */
  public static tom.gom.adt.gom.types.Production fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return SortType.make( GomType.fromTerm(appl.getArgument(0)),  ProductionList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Type;
      case 1: return _ProductionList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the Type and index 1 the ProductionList. Other indices throw, and a value of
   * the wrong class raises ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make(( GomType) v, _ProductionList);
      case 1: return make(_Type, ( ProductionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The array length must be exactly 2. The elements are cast in order to GomType and
   * ProductionList.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make(( GomType) childs[0], ( ProductionList) childs[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a new array on each call, so writing into it does not affect this node.
   */
  public Visitable[] getChildren() {
    Visitable[] stab = new Visitable[2];
    stab[0] = _Type;
    stab[1] = _ProductionList;
    return stab;
  }

  /**
   * Uses the same mixing sequence as the other generated nodes. Only the initial b differs, so
   * SortType and ModHookPair with matching child hashes separate.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -526436352;

    c = this.getArity();

// Shifting the Type hash by 8 keeps child order significant. A Type hash of 2 and a list hash of 1
// add 513, but swapped they add 258.
a += _Type.hashCode() << 8;
a += _ProductionList.hashCode();

    a -= b;
    a -= c;
    a ^= (c >> 13);
    b -= c;
    b -= a;
    b ^= (a << 8);
    c -= a;
    c -= b;
    c ^= (b >> 13);
    a -= b;
    a -= c;
    a ^= (c >> 12);
    b -= c;
    b -= a;
    b ^= (a << 16);
    c -= a;
    c -= b;
    c ^= (b >> 5);
    a -= b;
    a -= c;
    a ^= (c >> 3);
    b -= c;
    b -= a;
    b ^= (a << 10);
    c -= a;
    c -= b;
    c ^= (b >> 15);
    return c;
  }



  
}
