package net.milkbowl.vault.economy;

// Stand-in: Vault's EconomyResponse.
public record EconomyResponse(boolean transactionSuccess) {
}
