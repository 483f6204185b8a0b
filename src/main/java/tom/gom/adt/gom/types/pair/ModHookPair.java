/*
 * Represents an immutable, hash-consed ModHookPair node that pairs a ModuleList with a
 * HookDeclList. Instances come only from make, which loads the shared proto with the children and
 * their hash, then asks the shared-object factory for the canonical instance. Every modifier,
 * including the setters, setChildAt, setChildren and fromTerm, goes back through make and returns
 * a new node rather than mutating this one. Children are reached both as named getters and as
 * positions 0 and 1 of the Visitable interface, and toATerm and fromTerm convert to and from an
 * ATerm application of arity 2.
 */
package tom.gom.adt.gom.types.pair;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.HookDeclList;
import tom.gom.adt.gom.types.ModuleList;
import tom.gom.adt.gom.types.Pair;
import tom.library.sl.Visitable;

public final class ModHookPair extends Pair implements Visitable
{
   
  private int hashCode;
  private ModHookPair() {}
 
    /**
     * A single reusable probe: make overwrites its fields on every call, so it must never be
     * handed out. That is why duplicate copies the fields into a fresh object.
     */
    private static ModHookPair proto = new ModHookPair();
  private ModuleList _Modules;
  private HookDeclList _HookDecls;
  
  /**
   * The hash is computed while filling the probe, so the factory can look it up by hashCode and
   * equivalent before deciding whether to keep a copy.
   */
  public static ModHookPair make(ModuleList _Modules, HookDeclList _HookDecls) {
          proto.initHashCode( _Modules, _HookDecls);
    return (ModHookPair) factory.build(proto);

  }
  /**
   * Used only by duplicate; it takes the already computed hash instead of recomputing it.
   */
  private void init(ModuleList _Modules, HookDeclList _HookDecls, int hashCode) {
    this._Modules = _Modules;
    this._HookDecls = _HookDecls;
    this.hashCode = hashCode;
  }
  private void initHashCode(ModuleList _Modules, HookDeclList _HookDecls) {
    this._Modules = _Modules;
    this._HookDecls = _HookDecls;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ModHookPair";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ModHookPair clone = new ModHookPair();
    clone.init(_Modules, _HookDecls, hashCode);
    return clone;
  }
  
  public void toStringBuilder(java.lang.StringBuilder buffer) {
buffer.append("ModHookPair(");
_Modules.toStringBuilder(buffer);
buffer.append(",");
_HookDecls.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, then by the children left to right, with no hash step. Unlike
   * compareTo, the result therefore depends on structure rather than on hash values.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType)o;
    if(ao == (GomAbstractType) this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

ModHookPair tco = (ModHookPair)ao;
int _ModulesCmp = _Modules.compareToLPO(tco._Modules);
if(_ModulesCmp != 0) { return _ModulesCmp; }
int _HookDeclsCmp = _HookDecls.compareToLPO(tco._HookDecls);
if(_HookDeclsCmp != 0) { return _HookDeclsCmp; }
// Equal names and equal children mean the same shared instance, which the identity test above has
// already handled.
throw new RuntimeException("Unable to compare");  }
 //end compareToLPO
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType)o;
    if(ao == (GomAbstractType) this) { return 0; }
    // Comparing cached hashes first gives a cheap total order. For example, hashes 5 and 9 return
    // -1 without looking at the children.
    if (this.hashCode() != ao.hashCode()) {return (this.hashCode() < ao.hashCode()) ? -1:1;}
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

ModHookPair tco = (ModHookPair)ao;
int _ModulesCmp = _Modules.compareTo(tco._Modules);
if(_ModulesCmp != 0) { return _ModulesCmp; }
int _HookDeclsCmp = _HookDecls.compareTo(tco._HookDecls);
if(_HookDeclsCmp != 0) { return _HookDeclsCmp; }
throw new RuntimeException("Unable to compare");  }
 //end compareTo

  
  public final int hashCode() {
    // Cached at construction, so a node's hash never changes after make.
    return hashCode;
  }

  /**
   * Reference equality on the children is enough because they are themselves shared, so equal
   * subterms are the same object.
   */
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof ModHookPair) {
      ModHookPair peer2 = (ModHookPair)peer;
      return true &&  _Modules==peer2._Modules && _HookDecls==peer2._HookDecls;
    }
    return false;
  }

 public boolean isModHookPair() { return true; }
  
  public  ModuleList getModules(){
return _Modules;
  }

  

  /**
   * Builds a new shared node with the old HookDeclList and leaves this one untouched.
   */
  public  Pair setModules( ModuleList set_arg ){
return make(set_arg, _HookDecls);
  }

  public  HookDeclList getHookDecls(){
return _HookDecls;
  }

  

  public  Pair setHookDecls( HookDeclList set_arg ){
return make(_Modules, set_arg);
  }

    public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), this.getArity(), false),
new ATerm[] { (ATerm) getModules().toATerm(), (ATerm) getHookDecls().toATerm()});
  }
  

  /**
   * Returns null when the term is not an application or its name differs. The arity is not checked
   * before reading arguments 0 and 1.
   */
  public static Pair fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return ModHookPair.make( ModuleList.fromTerm(appl.getArgument(0)),  HookDeclList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Modules;
      case 1: return _HookDecls;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A Visitable of the wrong type fails with ClassCastException. Any index other than 0 or 1
   * throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make(( ModuleList) v, _HookDecls);
      case 1: return make(_Modules, ( HookDeclList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make(( ModuleList) childs[0], ( HookDeclList) childs[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stab = new Visitable[2];
    stab[0] = _Modules;
    stab[1] = _HookDecls;
    return stab;
  }

  /**
   * Mixes the arity and both child hashes into three words with a fixed sequence of subtract, xor
   * and shift steps. The starting value of b differs from SortType's, so nodes with identical
   * child hashes still hash differently.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1038326016;

    c = this.getArity();

// The first child is shifted left 8 before adding. If the Modules hash is 1 and the HookDecls hash
// is 2, a grows by 256 + 2 = 258, and swapping the children would give 512 + 1 = 513.
a += _Modules.hashCode() << 8;
a += _HookDecls.hashCode();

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
